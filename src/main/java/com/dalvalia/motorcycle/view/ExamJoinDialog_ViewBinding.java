/*
 * Implements the ButterKnife Unbinder for ExamJoinDialog. It assigns the result label, donut
 * progress, unanswered count, both buttons and the time label from a source view by id, checking
 * each view's type. unbind nulls all six fields and the stored target. ExamJoinDialog itself binds
 * through ButterKnife.bind with its inflated view, so fields are filled before the constructor
 * sets any text.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dalvalia.motorcycle.R;

public class ExamJoinDialog_ViewBinding implements Unbinder {
  private ExamJoinDialog target;

  @UiThread
  public ExamJoinDialog_ViewBinding(ExamJoinDialog target) {
    // Without a source view, the lookup starts from the dialog window's decor view, which requires
    // the content to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamJoinDialog_ViewBinding(ExamJoinDialog target, View source) {
    this.target = target;

    target.tvExamDesc = Utils.findRequiredViewAsType(source, R.id.tvExamDesc, "field 'tvExamDesc'", TextView.class);
    // The donut view is cast to DonutProgress, so a layout using a different widget type for this
    // id fails here rather than later in the dialog.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.tvNotDoNum = Utils.findRequiredViewAsType(source, R.id.tvNotDoNum, "field 'tvNotDoNum'", TextView.class);
    target.tvJoinLeft = Utils.findRequiredViewAsType(source, R.id.tvJoinLeft, "field 'tvJoinLeft'", TextView.class);
    target.tvJoinRight = Utils.findRequiredViewAsType(source, R.id.tvJoinRight, "field 'tvJoinRight'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamJoinDialog target = this.target;
    // A repeated unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamDesc = null;
    target.donutProgress = null;
    target.tvNotDoNum = null;
    target.tvJoinLeft = null;
    target.tvJoinRight = null;
    target.tvTime = null;
  }
}
