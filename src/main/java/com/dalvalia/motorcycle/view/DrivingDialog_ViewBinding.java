/*
 * Implements the ButterKnife Unbinder for DrivingDialog: it assigns the two option TextViews by id
 * lookup and later clears them. A missing view or a view of the wrong type fails at bind time
 * through findRequiredViewAsType.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class DrivingDialog_ViewBinding implements Unbinder {
  private DrivingDialog target;

  @UiThread
  public DrivingDialog_ViewBinding(DrivingDialog target) {
    // With no explicit source view, the search starts at the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingDialog_ViewBinding(DrivingDialog target, View source) {
    this.target = target;

    target.tvDrivingFun1 = Utils.findRequiredViewAsType(source, R.id.tvDrivingFun1, "field 'tvDrivingFun1'", TextView.class);
    target.tvDrivingFun2 = Utils.findRequiredViewAsType(source, R.id.tvDrivingFun2, "field 'tvDrivingFun2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrivingDialog target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrivingFun1 = null;
    target.tvDrivingFun2 = null;
  }
}
