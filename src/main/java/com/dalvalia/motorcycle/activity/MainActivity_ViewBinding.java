/*
 * Connects MainActivity to its layout through Butter Knife. The constructor fills the pager and
 * the eight tab icon/text fields from the source view. It also routes clicks on the three tab
 * containers (tab_index, tab_my and tab_baoming) to the activity's single onClick method, which
 * tells them apart by view id. unbind clears the fields and detaches the three listeners, and it
 * may be called only once.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    /**
     * Each tab container is kept so that unbind can remove its click listener.
     */
    private View tabIndexView;

    private View tabMyView;

    private View tabBaomingView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searches the window's decor view, so setContentView must already have run, as it does in
        // MainActivity.onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the required lookup throw at bind time
        // rather than failing later with a null field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.ivTabIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon_1, "field 'ivTabIcon1'", ImageView.class);
        target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
        target.ivTabSign = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon_10, "field 'ivTabSign'", ImageView.class);
        target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_baoming, "field 'tvSignUp'", TextView.class);
        target.ivCommunity = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon_11, "field 'ivCommunity'", ImageView.class);
        target.tvCommunity = Utils.findRequiredViewAsType(source, R.id.tv_shequ, "field 'tvCommunity'", TextView.class);
        target.ivTabIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon_3, "field 'ivTabIcon3'", ImageView.class);
        target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
        View view;
        // All three tabs share one onClick target, which picks the page by the clicked view's id;
        // adding a tab here also requires a matching case there.
        view = Utils.findRequiredView(source, R.id.tab_index, "method 'onClick'");
        tabIndexView = view;
        // The debouncing listener drops clicks that arrive too quickly after one it has already
        // passed on, which guards against double page switches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_my, "method 'onClick'");
        tabMyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_baoming, "method 'onClick'");
        tabBaomingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.ivTabIcon1 = null;
        target.tvIndex = null;
        target.ivTabSign = null;
        target.tvSignUp = null;
        target.ivCommunity = null;
        target.tvCommunity = null;
        target.ivTabIcon3 = null;
        target.tvMy = null;

        // Detaching the listeners releases the anonymous classes, which hold references to the
        // activity.
        tabIndexView.setOnClickListener(null);
        tabIndexView = null;
        tabMyView.setOnClickListener(null);
        tabMyView = null;
        tabBaomingView.setOnClickListener(null);
        tabBaomingView = null;
    }
}
