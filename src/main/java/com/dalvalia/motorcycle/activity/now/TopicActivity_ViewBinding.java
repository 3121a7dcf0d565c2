/*
 * Connects TopicActivity to its layout. The constructor looks up the title TextView and the
 * ListView in the given root view, which is the window's decor view by default, and stores them in
 * the activity's fields. It also puts a debounced click listener on the left button that forwards
 * to onViewClicked. unbind reverses this only once: it nulls the fields and removes the listener,
 * and a second call throws IllegalStateException.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  /**
   * Keeps the left button so unbind can detach its listener after the activity's fields are
   * cleared.
   */
  private View view2131296695;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    view2131296695 = view;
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
    TopicActivity target = this.target;
    // target doubles as the bound flag, so a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.listView = null;

    view2131296695.setOnClickListener(null);
    view2131296695 = null;
  }
}
