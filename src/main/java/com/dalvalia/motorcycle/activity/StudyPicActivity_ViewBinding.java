/*
 * Looks up the title, page-count and pager views in the activity's view tree and stores them in
 * its fields, then wires the back button to onViewClicked. The constructor fills everything, and
 * unbind clears the same fields and the listener once, after which the binding cannot be reused.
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

/**
 * Binds StudyPicActivity's title, page counter and pager and sends leftbtn clicks to
 * onViewClicked.
 */
public class StudyPicActivity_ViewBinding implements Unbinder {
  private StudyPicActivity target;

  private View leftbtnView;

  @UiThread
  public StudyPicActivity_ViewBinding(StudyPicActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyPicActivity_ViewBinding(final StudyPicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    target.vpStudyPic = Utils.findRequiredViewAsType(source, R.id.vp_study_pic, "field 'vpStudyPic'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    // The debouncing listener swallows repeated taps that arrive in quick succession.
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
    StudyPicActivity target = this.target;
    // target doubles as the bound flag, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvPicNum = null;
    target.vpStudyPic = null;

    // Dropping the listener keeps the button from holding a reference back to the activity.
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
