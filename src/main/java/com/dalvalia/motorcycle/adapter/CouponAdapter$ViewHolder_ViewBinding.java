/*
 * Connects the seven views of a coupon row to the fields of CouponAdapter.ViewHolder and later
 * clears them. ButterKnife.bind in the holder's constructor looks this class up by name and runs
 * its constructor, which fills every field once. Then unbind drops the target and nulls the same
 * seven fields, so it may run only once per binding.
 */
package com.dalvalia.motorcycle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view has another type. The
    // quoted field name goes into that error message.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rlBg, "field 'rlBg'", RelativeLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvCouponFun1 = Utils.findRequiredViewAsType(source, R.id.tvCouponFun1, "field 'tvCouponFun1'", TextView.class);
    target.tvCouponFun2 = Utils.findRequiredViewAsType(source, R.id.tvCouponFun2, "field 'tvCouponFun2'", TextView.class);
    target.tvGuoqi = Utils.findRequiredViewAsType(source, R.id.tvGuoqi, "field 'tvGuoqi'", ImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    // The tvRead field is filled from the tvRed id, matching the @BindView on that field.
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRed, "field 'tvRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    // Target is cleared before the fields, so a second unbind throws here instead of touching an
    // already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBg = null;
    target.tvNum = null;
    target.tvCouponFun1 = null;
    target.tvCouponFun2 = null;
    target.tvGuoqi = null;
    target.tvEndTime = null;
    target.tvRead = null;
  }
}
