/*
 * Binds OneDaysActivity's banner, list and title views and routes taps on the back button to
 * onViewClicked, which finishes the activity. ButterKnife.bind(this) in onCreate reaches this
 * class. unbind detaches the listener and clears every field, and it may be called only once.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class OneDaysActivity_ViewBinding implements Unbinder {
  private OneDaysActivity target;

  private View leftbtn;

  @UiThread
  public OneDaysActivity_ViewBinding(OneDaysActivity target) {
    // The one-argument form searches the whole window, so setContentView must have run before it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneDaysActivity_ViewBinding(final OneDaysActivity target, View source) {
    this.target = target;

    View view;
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtn = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not call onViewClicked twice.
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
    OneDaysActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.recyclerView = null;
    target.titleText = null;

    // The listener refers to the activity, so removing it stops the button from holding the
    // activity after unbind.
    leftbtn.setOnClickListener(null);
    leftbtn = null;
  }
}
