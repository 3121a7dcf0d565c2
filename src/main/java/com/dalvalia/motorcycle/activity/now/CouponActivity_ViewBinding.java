/*
 * Binds a CouponActivity to its layout. The constructor finds the title text, tab layout and view
 * pager by id and assigns them into the activity's fields. It also attaches a debounced click
 * handler to the left button that calls onViewClicked(). unbind() undoes both steps, and it may
 * run only once: a second call finds target null and throws IllegalStateException.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dalvalia.motorcycle.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View leftbtnView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // With no explicit source, views are searched under the window's decor view, so the activity
    // must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    // The button has no field in the activity, so its view is kept here only so that unbind can
    // detach the listener.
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
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tabLayout = null;
    target.viewPager = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
