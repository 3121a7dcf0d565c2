/*
 * Links the single reply-text view of a HuFuAdapter row to its holder field and clears it on
 * unbind. The lookup fails on a missing or non-TextView view, and a second unbind throws because
 * target is already null.
 */
package com.dalvalia.motorcycle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class HuFuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HuFuAdapter.ViewHolder target;

  @UiThread
  public HuFuAdapter$ViewHolder_ViewBinding(HuFuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvHuiFuMsg = Utils.findRequiredViewAsType(source, R.id.tv_hui_fu_msg, "field 'tvHuiFuMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuFuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHuiFuMsg = null;
  }
}
