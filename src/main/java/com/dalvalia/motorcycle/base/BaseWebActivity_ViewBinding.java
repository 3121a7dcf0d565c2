/*
 * Wires a BaseWebActivity to its layout. The constructor fills titleText and webView and hooks
 * leftbtn to onViewClicked, throwing if any of the three ids is absent. unbind nulls both fields
 * and detaches the listener. onCreate reads these fields right after binding, so the lookups must
 * succeed before any WebView setup runs.
 */
package com.dalvalia.motorcycle.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds BaseWebActivity's title and WebView and sends leftbtn clicks to onViewClicked.
 */
public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  private View leftbtnView;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // The decor view is the search root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    // The debounced listener lets one click through until the main thread has run the pending one,
    // so a double tap does not go back twice.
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
    BaseWebActivity target = this.target;
    // A null target means unbind already ran; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    // After this the activity's webView field is null, so touching it later throws
    // NullPointerException.
    target.webView = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
