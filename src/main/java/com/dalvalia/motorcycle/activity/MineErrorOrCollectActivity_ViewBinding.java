/*
 * Binds MineErrorOrCollectActivity's annotated fields to views in its layout and routes clicks on
 * seven views to its onViewClicked. The constructor looks up each view by id, casts it to the
 * field type and stores it in the activity. For clickable views it also installs a
 * DebouncingOnClickListener and keeps the view so the listener can be removed later. unbind
 * reverses this once: it clears every bound field and detaches each listener, and a second call
 * throws.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class MineErrorOrCollectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MineErrorOrCollectActivity target;

  /**
   * Clickable views kept only so unbind can detach their listeners; rlBack and btn_toExam are held
   * here although the activity has no field for them.
   */
  private View tvErrorClickView;
  private View tvCollectClickView;
  private View rlAllErrorOrCollectClickView;
  private View rlItemClickView;
  private View rlGongLueClickView;
  private View rlBackClickView;
  private View btnToExamClickView;

  @UiThread
  public MineErrorOrCollectActivity_ViewBinding(MineErrorOrCollectActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineErrorOrCollectActivity_ViewBinding(final MineErrorOrCollectActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, using the description string to
    // name the field and method in the error; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvError, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tvError, "field 'tvError'", TextView.class);
    tvErrorClickView = view;
    // Forwards the click to onViewClicked, which switches on the view id; the debouncing listener
    // filters rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    tvCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.llSelect = Utils.findRequiredViewAsType(source, R.id.llSelect, "field 'llSelect'", LinearLayout.class);
    target.tvErrorOrCollectNum = Utils.findRequiredViewAsType(source, R.id.tvErrorOrCollectNum, "field 'tvErrorOrCollectNum'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.ivErrorCollectIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_error_collect_icon2, "field 'ivErrorCollectIcon2'", ImageView.class);
    target.tvAllErrorOrCollect = Utils.findRequiredViewAsType(source, R.id.tvAllErrorOrCollect, "field 'tvAllErrorOrCollect'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAllErrorOrCollect, "field 'rlAllErrorOrCollect' and method 'onViewClicked'");
    target.rlAllErrorOrCollect = Utils.castView(view, R.id.rlAllErrorOrCollect, "field 'rlAllErrorOrCollect'", RelativeLayout.class);
    rlAllErrorOrCollectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line1 is typed as View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivErrorCollectIcon = Utils.findRequiredViewAsType(source, R.id.iv_error_collect_icon, "field 'ivErrorCollectIcon'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tvTodayNum, "field 'tvTodayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item, "field 'rlItem' and method 'onViewClicked'");
    target.rlItem = Utils.castView(view, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    rlItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFun4 = Utils.findRequiredViewAsType(source, R.id.ll_fun4, "field 'llFun4'", LinearLayout.class);
    target.ivSkill = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'ivSkill'", ImageView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_GongLue, "field 'rlGongLue' and method 'onViewClicked'");
    target.rlGongLue = Utils.castView(view, R.id.rl_GongLue, "field 'rlGongLue'", RelativeLayout.class);
    rlGongLueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBack has only a handler, so the view is found but stored in no activity field.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toExam, "method 'onViewClicked'");
    btnToExamClickView = view;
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
    MineErrorOrCollectActivity target = this.target;
    // Throws on a second call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views; any later select or
    // onViewClicked that touches them would fail with a NullPointerException.
    target.tvError = null;
    target.tvCollect = null;
    target.llSelect = null;
    target.tvErrorOrCollectNum = null;
    target.rlTop = null;
    target.tvTitleType = null;
    target.ivErrorCollectIcon2 = null;
    target.tvAllErrorOrCollect = null;
    target.tvAllNum = null;
    target.rlAllErrorOrCollect = null;
    target.line1 = null;
    target.ivErrorCollectIcon = null;
    target.tvType = null;
    target.tvTodayNum = null;
    target.rlItem = null;
    target.llFun4 = null;
    target.ivSkill = null;
    target.tvSkill = null;
    target.tvNull = null;
    target.rlGongLue = null;

    // Removing each listener stops further clicks from reaching the activity, and the stored view
    // references are then dropped as well.
    tvErrorClickView.setOnClickListener(null);
    tvErrorClickView = null;
    tvCollectClickView.setOnClickListener(null);
    tvCollectClickView = null;
    rlAllErrorOrCollectClickView.setOnClickListener(null);
    rlAllErrorOrCollectClickView = null;
    rlItemClickView.setOnClickListener(null);
    rlItemClickView = null;
    rlGongLueClickView.setOnClickListener(null);
    rlGongLueClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
    btnToExamClickView.setOnClickListener(null);
    btnToExamClickView = null;
  }
}
