/*
 * Connects a DoEndActivity to its views. Eight required views are found by id and cast into the
 * activity's fields. The back area and the do-again button each get a debounced listener that
 * forwards the clicked view to onViewClicked(View), which switches on its id. Each clickable view
 * is kept in its own field so that unbind can detach its listener; unbind also nulls the
 * activity's fields and throws if it is called a second time.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dalvalia.motorcycle.R;

public class DoEndActivity_ViewBinding implements Unbinder {
  private DoEndActivity target;

  private View rlBackView;

  private View btnDoAgainView;

  @UiThread
  public DoEndActivity_ViewBinding(DoEndActivity target) {
    // Uses the window's decor view as the search root, so this constructor needs setContentView to
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoEndActivity_ViewBinding(final DoEndActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is missing or the view has
    // another type, so the layout and the field types must stay in step.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", DonutProgress.class);
    target.tvDoEndFun1 = Utils.findRequiredViewAsType(source, R.id.tvDoEndFun1, "field 'tvDoEndFun1'", TextView.class);
    target.tvDoEndFun2 = Utils.findRequiredViewAsType(source, R.id.tvDoEndFun2, "field 'tvDoEndFun2'", TextView.class);
    target.tvDoEndFun3 = Utils.findRequiredViewAsType(source, R.id.tvDoEndFun3, "field 'tvDoEndFun3'", TextView.class);
    target.tvDoEndFun4 = Utils.findRequiredViewAsType(source, R.id.tvDoEndFun4, "field 'tvDoEndFun4'", TextView.class);
    target.progressBarH = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'progressBarH'", ProgressBar.class);
    target.tvDoEndFun5 = Utils.findRequiredViewAsType(source, R.id.tvDoEndFun5, "field 'tvDoEndFun5'", TextView.class);
    target.tvDoEndFun6 = Utils.findRequiredViewAsType(source, R.id.tvDoEndFun6, "field 'tvDoEndFun6'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, because a single handler serves both buttons and
        // picks its branch by getId().
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_DoAgain, "method 'onViewClicked'");
    btnDoAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoEndActivity target = this.target;
    // Reading target first and then nulling it makes a repeated unbind fail loudly instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.donutProgress = null;
    target.tvDoEndFun1 = null;
    target.tvDoEndFun2 = null;
    target.tvDoEndFun3 = null;
    target.tvDoEndFun4 = null;
    target.progressBarH = null;
    target.tvDoEndFun5 = null;
    target.tvDoEndFun6 = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnDoAgainView.setOnClickListener(null);
    btnDoAgainView = null;
  }
}
