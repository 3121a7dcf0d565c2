/*
 * Implements the ButterKnife Unbinder for DeleteExamDialog: the constructor looks up each
 * annotated view by id in a source view and writes it into the dialog's fields. unbind clears
 * those fields and the stored target. Each binding instance can be unbound only once.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class DeleteExamDialog_ViewBinding implements Unbinder {
  private DeleteExamDialog target;

  @UiThread
  public DeleteExamDialog_ViewBinding(DeleteExamDialog target) {
    // When no source view is given, the lookup starts from the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteExamDialog_ViewBinding(DeleteExamDialog target, View source) {
    this.target = target;

    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tvTitleDesc, "field 'tvTitleDesc'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tvClear, "field 'tvClear'", TextView.class);
    target.tvQinKong = Utils.findRequiredViewAsType(source, R.id.tvQinKong, "field 'tvQinKong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteExamDialog target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleDesc = null;
    target.tvClear = null;
    target.tvQinKong = null;
  }
}
