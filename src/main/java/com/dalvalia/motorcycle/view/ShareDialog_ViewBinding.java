/*
 * Assigns ShareDialog's five TextView fields by looking up each id in a source view, and clears
 * them again on unbind. The ButterKnife.bind(dialog, view) call in ShareDialog uses the
 * two-argument constructor.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // When no view is given, the lookup searches the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView; the quoted field name
    // appears in that error.
    target.tvWeChart = Utils.findRequiredViewAsType(source, R.id.tvWeChart, "field 'tvWeChart'", TextView.class);
    target.tvWeCharts = Utils.findRequiredViewAsType(source, R.id.tvWeCharts, "field 'tvWeCharts'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.tvQQS = Utils.findRequiredViewAsType(source, R.id.tvQQS, "field 'tvQQS'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Unbinding twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeChart = null;
    target.tvWeCharts = null;
    target.tvQQ = null;
    target.tvQQS = null;
    target.tvClear = null;
  }
}
