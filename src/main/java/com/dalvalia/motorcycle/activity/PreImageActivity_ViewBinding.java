/*
 * Connects PreImageActivity to its layout by looking up the pager and title by id into the
 * activity's fields and attaching a debounced click listener to the back button. unbind reverses
 * all of this and may run only once.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class PreImageActivity_ViewBinding implements Unbinder {
  private PreImageActivity target;

  /**
   * The button is kept so that unbind can detach its listener.
   */
  private View view7f0901b7;

  @UiThread
  public PreImageActivity_ViewBinding(PreImageActivity target) {
    // This binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreImageActivity_ViewBinding(final PreImageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted text names the field in that
    // error.
    target.mViewPagerPreImage = Utils.findRequiredViewAsType(source, R.id.viewpager_pre_image, "field 'mViewPagerPreImage'", ViewPager.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    view7f0901b7 = view;
    // Debouncing drops further clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreImageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerPreImage = null;
    target.title_text = null;

    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
  }
}
