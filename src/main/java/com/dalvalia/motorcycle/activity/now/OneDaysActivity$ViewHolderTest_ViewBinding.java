/*
 * Binds the three text views of an OneDaysActivity.ViewHolderTest row through ButterKnife: the
 * constructor looks each one up by id inside the row view and stores it on the holder, and unbind
 * later clears them. ViewHolderTest's constructor reaches this class through
 * ButterKnife.bind(this, view).
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class OneDaysActivity$ViewHolderTest_ViewBinding implements Unbinder {
  private OneDaysActivity.ViewHolderTest target;

  @UiThread
  public OneDaysActivity$ViewHolderTest_ViewBinding(OneDaysActivity.ViewHolderTest target,
      View source) {
    this.target = target;

    target.tvItemTittle = Utils.findRequiredViewAsType(source, R.id.tv_item_tittle, "field 'tvItemTittle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvToTest = Utils.findRequiredViewAsType(source, R.id.tv_to_test, "field 'tvToTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneDaysActivity.ViewHolderTest target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTittle = null;
    target.tvDetail = null;
    target.tvToTest = null;
  }
}
