/*
 * Wires the eight widgets of one privilege list row into the fields of
 * VipPrivilegeActivity.ViewHolder and clears them again on unbind. The constructor looks each view
 * up by id inside the row's view. unbind may run at most once per instance, since a second call
 * finds the target already nulled and throws.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * 权限页item
 */
public class VipPrivilegeActivity$ViewHolder_ViewBinding implements Unbinder {
  private VipPrivilegeActivity.ViewHolder target;

  @UiThread
  public VipPrivilegeActivity$ViewHolder_ViewBinding(VipPrivilegeActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row layout or
    // the view is not of the requested type; viewLine is fetched as a plain View, so it gets no
    // type check.
    target.ivIconPrivilege = Utils.findRequiredViewAsType(source, R.id.iv_icon_privilege, "field 'ivIconPrivilege'", ImageView.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_tittle, "field 'tvTittle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvReady = Utils.findRequiredViewAsType(source, R.id.tv_ready, "field 'tvReady'", TextView.class);
    target.tvToTest = Utils.findRequiredViewAsType(source, R.id.tv_to_test, "field 'tvToTest'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.topDesc = Utils.findRequiredViewAsType(source, R.id.TopDesc, "field 'topDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPrivilegeActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIconPrivilege = null;
    target.tvTittle = null;
    target.tvDetail = null;
    target.llBtn = null;
    target.tvReady = null;
    target.tvToTest = null;
    target.viewLine = null;
    target.topDesc = null;
  }
}
