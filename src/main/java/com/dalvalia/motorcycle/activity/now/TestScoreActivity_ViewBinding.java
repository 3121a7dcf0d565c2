/*
 * Gives TestScoreActivity its five result views and attaches debouncing click listeners to three
 * buttons, each forwarding the clicked view to onViewClicked, which tells them apart by id. unbind
 * reverses this once; the target is cleared first, so a second call throws.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds TestScoreActivity's result texts and sends the back, wrong-answer and retry clicks to
 * onViewClicked.
 */
public class TestScoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind.
   */
  private TestScoreActivity target;

  private View leftbtnView;

  private View tvLookErrorView;

  private View tvExamAgainView;

  @UiThread
  public TestScoreActivity_ViewBinding(TestScoreActivity target) {
    // Uses the decor view as the search root, so it only works once the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestScoreActivity_ViewBinding(final TestScoreActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here, with the quoted field name in the
    // message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvExamResult = Utils.findRequiredViewAsType(source, R.id.tv_exam_result, "field 'tvExamResult'", TextView.class);
    target.tvErrorNum = Utils.findRequiredViewAsType(source, R.id.tv_error_num, "field 'tvErrorNum'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on because all three buttons share one handler that switches on its
        // id.
        target.onViewClicked(p0);
      }
    });
    // The local view is reused for each button, and each button is also kept in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_look_error, "method 'onViewClicked'");
    tvLookErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam_again, "method 'onViewClicked'");
    tvExamAgainView = view;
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
    TestScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvScore = null;
    target.tvExamResult = null;
    target.tvErrorNum = null;
    target.tvUseTime = null;

    // Each listener is removed and its field cleared, so none of the buttons keeps a reference to
    // the activity.
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
    tvLookErrorView.setOnClickListener(null);
    tvLookErrorView = null;
    tvExamAgainView.setOnClickListener(null);
    tvExamAgainView = null;
  }
}
