/*
 * Finds the title view in the activity and assigns it to titleText, and routes debounced
 * back-button taps to onViewClicked. unbind reverses both and may run only once.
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
 * Binds TeacherGuidanceActivity's title and sends leftbtn clicks to onViewClicked.
 */
public class TeacherGuidanceActivity_ViewBinding implements Unbinder {
  private TeacherGuidanceActivity target;

  private View leftbtnView;

  @UiThread
  public TeacherGuidanceActivity_ViewBinding(TeacherGuidanceActivity target) {
    // Searches from the decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherGuidanceActivity_ViewBinding(final TeacherGuidanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if title_text is absent or is not a TextView.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherGuidanceActivity target = this.target;
    // A null target means the binding was already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;

    // Clearing the listener releases the button's hold on the activity.
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
