/*
 * Binds ResultActivity's message TextView and sends clicks on the left, center and right buttons
 * to its single onClick. The clicked view is passed along so onClick can branch on its id. Each
 * button view is kept in a field for unbind, which nulls tvOkMsg, detaches all three listeners and
 * throws if called twice.
 */
package com.dalvalia.motorcycle.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Fills the result message and sends clicks on the three buttons to onClick.
 */
public class ResultActivity_ViewBinding implements Unbinder {
  private ResultActivity target;

  private View btnSusLeftView;

  private View btnSusCenterView;

  private View btnSusRightView;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in order, so if a later button is missing the constructor throws with the
   * earlier views already bound and listening.
   */
  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvOkMsg = Utils.findRequiredViewAsType(source, R.id.tv_ok_msg, "field 'tvOkMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sus_left, "method 'onClick'");
    btnSusLeftView = view;
    // The debouncing listener ignores a click that comes before the next frame after another, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sus_center, "method 'onClick'");
    btnSusCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sus_right, "method 'onClick'");
    btnSusRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here, after the check, is what makes a repeat call throw.
    this.target = null;

    target.tvOkMsg = null;

    // Removing the listeners stops the views from holding the target after unbind.
    btnSusLeftView.setOnClickListener(null);
    btnSusLeftView = null;
    btnSusCenterView.setOnClickListener(null);
    btnSusCenterView = null;
    btnSusRightView.setOnClickListener(null);
    btnSusRightView = null;
  }
}
