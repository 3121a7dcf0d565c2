/*
 * Binds the three text views of an OneDaysActivity.ViewHolder row, the holder used by the day 1–3
 * lists, through ButterKnife. The constructor finds each required view by id in the row and
 * assigns it to the holder, and unbind clears those fields once.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class OneDaysActivity$ViewHolder_ViewBinding implements Unbinder {
  private OneDaysActivity.ViewHolder target;

  @UiThread
  public OneDaysActivity$ViewHolder_ViewBinding(OneDaysActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view found is
    // not a TextView.
    target.tvDyaFun1 = Utils.findRequiredViewAsType(source, R.id.tvDyaFun1, "field 'tvDyaFun1'", TextView.class);
    target.tvDayFun2 = Utils.findRequiredViewAsType(source, R.id.tvDayFun2, "field 'tvDayFun2'", TextView.class);
    target.tvDayFun3 = Utils.findRequiredViewAsType(source, R.id.tvDayFun3, "field 'tvDayFun3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneDaysActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDyaFun1 = null;
    target.tvDayFun2 = null;
    target.tvDayFun3 = null;
  }
}
