package com.dalvalia.motorcycle.activity.now;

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
 * Binds ErrorCrrectionActivity's title and text field and sends the back and submit clicks to
 * onViewClicked.
 */
public class ErrorCrrectionActivity_ViewBinding implements Unbinder {
  private ErrorCrrectionActivity target;

  private View leftbtnView;

  private View tvCorrectionSubmitView;

  @UiThread
  public ErrorCrrectionActivity_ViewBinding(ErrorCrrectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorCrrectionActivity_ViewBinding(final ErrorCrrectionActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.edtCorrection = Utils.findRequiredViewAsType(source, R.id.edt_correction, "field 'edtCorrection'", EditText.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_correction_submit, "method 'onViewClicked'");
    tvCorrectionSubmitView = view;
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
    ErrorCrrectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.edtCorrection = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
    tvCorrectionSubmitView.setOnClickListener(null);
    tvCorrectionSubmitView = null;
  }
}
