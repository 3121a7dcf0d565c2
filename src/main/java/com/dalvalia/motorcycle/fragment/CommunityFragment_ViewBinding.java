/*
 * Binds a CommunityFragment's views by id from a given root view and wires two click handlers,
 * then undoes both in unbind. The constructor stores the address text view, tab layout and pager
 * into the fragment's fields, failing if any required id is absent. It keeps the two clickable
 * views so their listeners can be removed later. unbind may run only once per binding.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalvalia.motorcycle.R;

public class CommunityFragment_ViewBinding implements Unbinder {

    private CommunityFragment target;

    /**
     * Kept only so unbind can detach its listener after the fragment's own field has been cleared.
     */
    private View tvSignAddressView;

    private View publishView;

    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;
        View view = Utils.
                findRequiredView(source, R.id.tv_sign_address,
                        "field 'tv_sign_address' and method 'clickAddress'");
        target.tv_sign_address = Utils.castView(view, R.id.tv_sign_address,
                "field 'tv_sign_address'", TextView.class);
        tvSignAddressView = view;
        // ButterKnife's debouncing listener drops a click that follows too closely on one already
        // being handled, then calls clickAddress.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickAddress();
            }
        });
        target.tl_tabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tl_tabs'",
                SlidingTabLayout.class);
        target.vp_community = Utils
                .findRequiredViewAsType(source, R.id.vp_community, "field 'vp_community'", ViewPager.class);
        // The same local is reused for the publish button, which has no fragment field, only
        // handlers.
        view = Utils.
                findRequiredView(source, R.id.iv_community_publish,
                        "method 'clickPublish' and method 'onViewClicked'");
        publishView = view;
        // One tap runs clickPublish and then onViewClicked, always in that order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.clickPublish();
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CommunityFragment target = this.target;
        // A second unbind fails here instead of reaching the already cleared listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_sign_address = null;
        target.tl_tabs = null;
        target.vp_community = null;

        tvSignAddressView.setOnClickListener(null);
        tvSignAddressView = null;

        publishView.setOnClickListener(null);
        publishView = null;
    }

}
