/*
 * Links the four text views of a VIP-benefit row to DaTiJiQiaoQuanYiAdapter.ViewHolder and clears
 * them again. The constructor, reached through ButterKnife.bind, fills each field from the row and
 * fails on a missing or wrongly typed view. unbind may run only once, because it nulls target
 * before the fields and throws when target is already null.
 */
package com.dalvalia.motorcycle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class DaTiJiQiaoQuanYiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DaTiJiQiaoQuanYiAdapter.ViewHolder target;

  @UiThread
  public DaTiJiQiaoQuanYiAdapter$ViewHolder_ViewBinding(DaTiJiQiaoQuanYiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvNameLeft = Utils.findRequiredViewAsType(source, R.id.tvNameLeft, "field 'tvNameLeft'", TextView.class);
    target.tvNameContentTop = Utils.findRequiredViewAsType(source, R.id.tvNameContentTop, "field 'tvNameContentTop'", TextView.class);
    target.tvNameContentBottom = Utils.findRequiredViewAsType(source, R.id.tvNameContentBottom, "field 'tvNameContentBottom'", TextView.class);
    // tvBtnViP is the view that DaTiJiQiaoQuanYiAdapter gives its click listener.
    target.tvBtnViP = Utils.findRequiredViewAsType(source, R.id.tvBtnViP, "field 'tvBtnViP'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaTiJiQiaoQuanYiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameLeft = null;
    target.tvNameContentTop = null;
    target.tvNameContentBottom = null;
    target.tvBtnViP = null;
  }
}
