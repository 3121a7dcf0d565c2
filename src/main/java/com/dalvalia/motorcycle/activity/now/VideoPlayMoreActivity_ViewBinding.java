/*
 * Wires VideoPlayMoreActivity to its layout: the title, grid and refresh-layout fields are looked
 * up by id, and the back button's clicks are routed to onViewClicked. unbind reverses both.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvalia.motorcycle.R;

public class VideoPlayMoreActivity_ViewBinding implements Unbinder {
  private VideoPlayMoreActivity target;

  /**
   * Kept so that unbind can take the click listener back off the button.
   */
  private View leftbtnView;

  @UiThread
  public VideoPlayMoreActivity_ViewBinding(VideoPlayMoreActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayMoreActivity_ViewBinding(final VideoPlayMoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    // The debouncing listener drops extra clicks that land before the first one is handled, so a
    // quick double tap calls onViewClicked once.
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
    VideoPlayMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
