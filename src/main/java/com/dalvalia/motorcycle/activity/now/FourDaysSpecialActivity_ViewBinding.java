/*
 * Gives FourDaysSpecialActivity's annotated fields their views and a back-button listener on
 * construction, and clears all of them in unbind, which works once and throws on a second call.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds FourDaysSpecialActivity's title and day list and sends leftbtn clicks to onViewClicked.
 */
public class FourDaysSpecialActivity_ViewBinding implements Unbinder {
  private FourDaysSpecialActivity target;

  private View leftbtnView;

  @UiThread
  public FourDaysSpecialActivity_ViewBinding(FourDaysSpecialActivity target) {
    // Looks the views up under the window's decor view, so the layout has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourDaysSpecialActivity_ViewBinding(final FourDaysSpecialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rvFourDays = Utils.findRequiredViewAsType(source, R.id.rv_four_days, "field 'rvFourDays'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    // The debouncing listener drops repeated clicks fired in quick succession before forwarding to
    // onViewClicked.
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
    FourDaysSpecialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.rvFourDays = null;

    // Clearing the listener means the button no longer holds a reference to the activity.
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
