/*
 * Connects VipPrivilegeActivity to its layout: four fields are filled from the activity's views,
 * and the back button is routed to onViewClicked, which finishes the activity. The one-argument
 * constructor searches the window's decor view. unbind releases the fields and the click listener,
 * and throws if run twice.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * 会员特权Activity
 */
public class VipPrivilegeActivity_ViewBinding implements Unbinder {
  private VipPrivilegeActivity target;

  private View rlBackView;

  @UiThread
  public VipPrivilegeActivity_ViewBinding(VipPrivilegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipPrivilegeActivity_ViewBinding(final VipPrivilegeActivity target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivVipIcon, "field 'ivAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvVipName, "field 'tvUserName'", TextView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tvVipFun, "field 'tvVipInfo'", TextView.class);
    target.rvPrivilegeList = Utils.findRequiredViewAsType(source, R.id.rv_privilege_list, "field 'rvPrivilegeList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    // The debouncing listener forwards clicks to target.onViewClicked; rlBackView is kept only so
    // unbind can detach this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipPrivilegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvVipInfo = null;
    target.rvPrivilegeList = null;

    // Removing the listener drops the anonymous class's hold on the activity, which it captured as
    // the final target parameter.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
