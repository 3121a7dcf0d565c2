/*
 * Connects AnsweringSkillsVipActivity's annotated fields to the views in its layout and sends
 * clicks on the previous, next and back buttons to its onViewClicked. The one-argument constructor
 * searches the activity's window decor view. The two-argument form searches any given root view.
 * unbind clears the activity's view fields and detaches every listener, and may run only once per
 * binding.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class AnsweringSkillsVipActivity_ViewBinding implements Unbinder {
  private AnsweringSkillsVipActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View btnPreviousView;

  private View btnNextView;

  private View leftBtnView;

  @UiThread
  public AnsweringSkillsVipActivity_ViewBinding(AnsweringSkillsVipActivity target) {
    // Uses the whole window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnsweringSkillsVipActivity_ViewBinding(final AnsweringSkillsVipActivity target,
      View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // findRequiredView throws if the id is absent; the message names both the field and the click
    // method tied to it.
    view = Utils.findRequiredView(source, R.id.btn_Previous, "field 'btnPrevious' and method 'onViewClicked'");
    target.btnPrevious = Utils.castView(view, R.id.btn_Previous, "field 'btnPrevious'", Button.class);
    btnPreviousView = view;
    // The debouncing listener suppresses rapid repeat taps, so onViewClicked runs once for a quick
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound exactly like previous: one lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity, only a click binding, so it is kept solely for
    // unbinding.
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
    AnsweringSkillsVipActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.viewPager = null;
    target.btnPrevious = null;
    target.btnNext = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
