/*
 * Binds FeedbackActivity's feedback EditText and title TextView. It then gives leftbtn and
 * tv_submit a click handler each that passes the clicked view to the one onClick, which can branch
 * on that view. The two button views are kept in fields only so unbind can detach their listeners.
 * unbind also nulls both bound fields and works only once.
 */
package com.dalvalia.motorcycle.activity.other;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Fills the feedback input and title, and sends clicks on leftbtn and tv_submit to onClick.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View leftbtnView;

  private View tvSubmitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'mEdtFeedback'", EditText.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTvTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
    leftbtnView = view;
    // Butter Knife's debouncing listener drops a click that follows another before the next frame,
    // so a fast double tap on back or submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    FeedbackActivity target = this.target;
    // A repeat unbind fails here, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtFeedback = null;
    target.mTvTitleText = null;

    // Removing the listeners stops the views from holding the target after unbind.
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
