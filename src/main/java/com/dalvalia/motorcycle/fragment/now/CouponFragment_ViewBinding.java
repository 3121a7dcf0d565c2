/*
 * Finds the coupon list and the empty text of CouponFragment and stores them on the fragment.
 * unbind nulls both, once only.
 */
package com.dalvalia.motorcycle.fragment.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds the coupon list and empty text of one CouponFragment page.
 */
public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Main thread only. Throws if rv_coupon or tv_no_coupon is missing or has the wrong class.
   */
  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tvNoCoupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // Repeated unbind calls throw here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCoupon = null;
    target.tvNoCoupon = null;
  }
}
