/*
 * Binds the OpenVipTypeDialog's views into its fields and sends clicks on four of them to its
 * onViewClicked, then undoes both in unbind. The two-argument constructor looks up each view under
 * a source view, casts it to the field's type and stores it on the target. The four clickable
 * views are also kept in this class's view fields so unbind can detach their listeners. unbind may
 * run only once, after construction, and leaves the dialog with null view fields.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class OpenVipTypeDialog_ViewBinding implements Unbinder {
    /**
     * Dialog being bound; unbind sets this to null, which is how a second unbind is detected.
     */
    private OpenVipTypeDialog target;

    /**
     * Clickable views kept only so unbind can detach their listeners, in the order btnWx, btnZfb,
     * rlCoupon, ivCancel.
     */
    private View view7f0900a0;
    private View view7f0900a1;
    private View view7f09029e;
    private View view7f090158;

    @UiThread
    public OpenVipTypeDialog_ViewBinding(OpenVipTypeDialog target) {
        // Uses the dialog window's decor view as the lookup root, so the dialog's content must
        // already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenVipTypeDialog_ViewBinding(final OpenVipTypeDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, naming the field and method
        // in the message; castView then throws if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.btn_wx, "field 'btnWx' and method 'onViewClicked'");
        target.btnWx = Utils.castView(view, R.id.btn_wx, "field 'btnWx'", LinearLayout.class);
        view7f0900a0 = view;
        // Clicks on btn_wx, btn_zfb, rl_coupon and iv_cancel all go to the same onViewClicked,
        // which must tell them apart by view id; the debouncing listener drops a click that
        // arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zfb, "field 'btnZfb' and method 'onViewClicked'");
        target.btnZfb = Utils.castView(view, R.id.btn_zfb, "field 'btnZfb'", LinearLayout.class);
        view7f0900a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onViewClicked'");
        target.rlCoupon = Utils.castView(view, R.id.rl_coupon, "field 'rlCoupon'", RelativeLayout.class);
        view7f09029e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are looked up and cast in one step.
        target.ivOpenVipTittle = Utils.findRequiredViewAsType(source, R.id.iv_openVip_tittle, "field 'ivOpenVipTittle'", ImageView.class);
        target.tvOpenVipDetail = Utils.findRequiredViewAsType(source, R.id.tv_openVip_detail, "field 'tvOpenVipDetail'", TextView.class);
        target.rvIconList = Utils.findRequiredViewAsType(source, R.id.rv_icon_list, "field 'rvIconList'", RecyclerView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        view7f090158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvWxPrice = Utils.findRequiredViewAsType(source, R.id.tv_wx_price, "field 'tvWxPrice'", TextView.class);
        target.tvZfbPrice = Utils.findRequiredViewAsType(source, R.id.tv_zfb_price, "field 'tvZfbPrice'", TextView.class);
        target.llHasCoupon = Utils.findRequiredViewAsType(source, R.id.ll_has_coupon, "field 'llHasCoupon'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenVipTypeDialog target = this.target;
        // A second unbind throws here instead of failing later on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnWx = null;
        target.btnZfb = null;
        target.rlCoupon = null;
        target.ivOpenVipTittle = null;
        target.tvOpenVipDetail = null;
        target.rvIconList = null;
        target.tvCoupon = null;
        target.ivCancel = null;
        target.tvWxPrice = null;
        target.tvZfbPrice = null;
        target.llHasCoupon = null;

        // Clearing the listeners drops the anonymous listeners, which hold the final target, so
        // these views no longer keep the dialog reachable.
        view7f0900a0.setOnClickListener(null);
        view7f0900a0 = null;
        view7f0900a1.setOnClickListener(null);
        view7f0900a1 = null;
        view7f09029e.setOnClickListener(null);
        view7f09029e = null;
        view7f090158.setOnClickListener(null);
        view7f090158 = null;
    }
}
