/*
 * Connects ColorBlindnessActivity2's pager, counter and title fields to its layout and sends
 * back-button clicks to its no-argument onViewClicked. unbind clears those fields and the
 * listener, and may run only once.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.MyViewPager;

public class ColorBlindnessActivity2_ViewBinding implements Unbinder {
  /**
   * Nulled in unbind, which is how a repeated unbind is detected.
   */
  private ColorBlindnessActivity2 target;

  private View leftBtnView;

  @UiThread
  public ColorBlindnessActivity2_ViewBinding(ColorBlindnessActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorBlindnessActivity2_ViewBinding(final ColorBlindnessActivity2 target, View source) {
    this.target = target;

    // The view must be a MyViewPager or the lookup throws with the field name in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is ignored because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorBlindnessActivity2 target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNum = null;
    target.titleText = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
