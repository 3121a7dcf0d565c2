/*
 * Binds the title and two row views of ExamAppointmentActivity found in a source view. Through
 * debounced listeners, clicks on both rows and the back button call onViewClicked. unbind clears
 * the three fields and the three listeners and may run only once.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds ExamAppointmentActivity's title and two page rows and sends the back and row clicks to
 * onViewClicked.
 */
public class ExamAppointmentActivity_ViewBinding implements Unbinder {
  private ExamAppointmentActivity target;

  private View tvAppointment1View;

  private View tvAppointment2View;

  private View leftbtnView;

  @UiThread
  public ExamAppointmentActivity_ViewBinding(ExamAppointmentActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExamAppointmentActivity_ViewBinding(final ExamAppointmentActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_appointment1, "field 'tvAppointment1' and method 'onViewClicked'");
    target.tvAppointment1 = Utils.castView(view, R.id.tv_appointment1, "field 'tvAppointment1'", TextView.class);
    tvAppointment1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appointment2, "field 'tvAppointment2' and method 'onViewClicked'");
    target.tvAppointment2 = Utils.castView(view, R.id.tv_appointment2, "field 'tvAppointment2'", TextView.class);
    tvAppointment2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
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
    ExamAppointmentActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvAppointment1 = null;
    target.tvAppointment2 = null;

    // Removing the listeners ends the references the views hold to the activity through them.
    tvAppointment1View.setOnClickListener(null);
    tvAppointment1View = null;
    tvAppointment2View.setOnClickListener(null);
    tvAppointment2View = null;
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
