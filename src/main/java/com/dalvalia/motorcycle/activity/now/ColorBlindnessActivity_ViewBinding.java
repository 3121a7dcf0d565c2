/*
 * Connects ColorBlindnessActivity's title, result texts, action button and image to its layout. It
 * sends clicks on the action and back buttons to onViewClicked, which tells them apart by view id.
 * The one-argument constructor searches the window decor view. unbind clears every field and
 * listener and may run only once.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class ColorBlindnessActivity_ViewBinding implements Unbinder {
  private ColorBlindnessActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View tvBunNextView;

  private View leftBtnView;

  @UiThread
  public ColorBlindnessActivity_ViewBinding(ColorBlindnessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorBlindnessActivity_ViewBinding(final ColorBlindnessActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvColorFun1 = Utils.findRequiredViewAsType(source, R.id.tvColorFun1, "field 'tvColorFun1'", TextView.class);
    target.tvColorFun2 = Utils.findRequiredViewAsType(source, R.id.tvColorFun2, "field 'tvColorFun2'", TextView.class);
    View view;
    // tvBunNext is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvBunNext, "field 'tvBunNext' and method 'onViewClicked'");
    target.tvBunNext = Utils.castView(view, R.id.tvBunNext, "field 'tvBunNext'", TextView.class);
    tvBunNextView = view;
    // Debouncing suppresses rapid repeat taps, so one quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The image only needs a field binding; it has no click handler.
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tvImage, "field 'tvImage'", ImageView.class);
    // The back button has no field in the activity, so it is stored only for unbinding.
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftBtnView = view;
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
    ColorBlindnessActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvColorFun1 = null;
    target.tvColorFun2 = null;
    target.tvBunNext = null;
    target.tvImage = null;

    // Detaching the listeners releases the anonymous classes' references to the activity.
    tvBunNextView.setOnClickListener(null);
    tvBunNextView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
