/*
 * Wires an FsgaActivity's views for ButterKnife. The constructor looks up the title and about text
 * views in the given root and stores them in the activity's fields; the one-argument form uses the
 * window's decor view as that root. It also attaches a debounced click listener to the left
 * button, which calls the activity's no-argument onClick. unbind reverses this only once: it nulls
 * the fields and detaches the listener, and a second call throws.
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

public class FsgaActivity_ViewBinding implements Unbinder {
  private FsgaActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View leftbtnView;

  @UiThread
  public FsgaActivity_ViewBinding(FsgaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FsgaActivity_ViewBinding(final FsgaActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
    leftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FsgaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mTvAbout = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
