/*
 * Connects RandomSelectAct to its layout. The constructor fills nineteen view fields and puts a
 * debounced listener on nine views, and each listener passes the clicked view to onClick(View).
 * unbind nulls the fields and then detaches the listeners. The nine listening views are also kept
 * in this binding, because the activity's fields are already null by the time listeners come off,
 * and leftbtn and tv_pay_deposit have no activity field.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.MyViewPager;

/**
 * Fills the question pager and the header, mode and button-bar views of RandomSelectAct, and
 * sends clicks on the nine click targets to onClick.
 */
public class RandomSelectAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null to reject a second call.
   */
  private RandomSelectAct target;

  /**
   * The nine View fields below are used only by unbind to remove listeners. Their order here
   * differs from the binding order, which does not matter.
   */
  private View tvAnwerModeView;

  private View tvStudyModeView;

  private View tvDeleteView;

  private View leftbtnView;

  private View tvJoinView;

  private View tvCollectView;

  private View rightbtnView;

  private View tvPayDepositView;

  private View ivDeleteView;

  @UiThread
  public RandomSelectAct_ViewBinding(RandomSelectAct target) {
    // Searches the window decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Plain lookups and click targets are interleaved in the order written. A missing or mistyped id
   * partway through throws and leaves everything before it bound.
   */
  @UiThread
  public RandomSelectAct_ViewBinding(final RandomSelectAct target, View source) {
    this.target = target;

    View view;
    // Ids and field names often differ, as with index_viewpager and mIndexViewpager or noitemview
    // and mLlNoData. Error messages use the field name, not the id.
    target.mIndexViewpager = Utils.findRequiredViewAsType(source, R.id.index_viewpager, "field 'mIndexViewpager'", MyViewPager.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.noitemview, "field 'mLlNoData'", LinearLayout.class);
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.noitem_text, "field 'mTvNoData'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.activity_selection_action, "field 'parent'", RelativeLayout.class);
    // rightbtn must be a RelativeLayout in the layout, because castView checks the type here and
    // throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.rightbtn, "field 'ringhtBtn' and method 'onClick'");
    target.ringhtBtn = Utils.castView(view, R.id.rightbtn, "field 'ringhtBtn'", RelativeLayout.class);
    rightbtnView = view;
    // Debounced: a click that comes before the posted re-enable of an earlier click is dropped,
    // even if it lands on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    // The view with id iv_delete is bound as a TextView, so the layout must declare a TextView or
    // a subclass of it.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", TextView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tvErrorTitle, "field 'tvErrorTitle'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", RelativeLayout.class);
    // myHeaderr and llBtn are both RelativeLayouts, while rlMode is a LinearLayout. Each type is
    // checked against the layout when the binding is created.
    target.myHeaderr = Utils.findRequiredViewAsType(source, R.id.my_headerr, "field 'myHeaderr'", RelativeLayout.class);
    target.rlMode = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'rlMode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onClick'");
    target.tvJoin = Utils.castView(view, R.id.tv_join, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCounttime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCounttime'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // tv_anwer_mode, tv_study_mode, tv_delete and tv_collect follow the same pattern: find once,
    // cast to TextView, keep the view, forward the click.
    view = Utils.findRequiredView(source, R.id.tv_anwer_mode, "field 'tvAnwerMode' and method 'onClick'");
    target.tvAnwerMode = Utils.castView(view, R.id.tv_anwer_mode, "field 'tvAnwerMode'", TextView.class);
    tvAnwerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study_mode, "field 'tvStudyMode' and method 'onClick'");
    target.tvStudyMode = Utils.castView(view, R.id.tv_study_mode, "field 'tvStudyMode'", TextView.class);
    tvStudyModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onClick'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // leftbtn and tv_pay_deposit are click-only, so they are found without a cast and stored only
    // in this binding.
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
    leftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_deposit, "method 'onClick'");
    tvPayDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is cleared, so the rest of unbind still reaches
    // the activity after the binding is marked cleared.
    RandomSelectAct target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nineteen activity fields are nulled. Code in the activity that runs after unbind must
    // handle null views.
    target.mIndexViewpager = null;
    target.mLlNoData = null;
    target.mTvNoData = null;
    target.parent = null;
    target.ringhtBtn = null;
    target.mTvPos = null;
    target.ivDelete = null;
    target.tvErrorTitle = null;
    target.llBtn = null;
    target.myHeaderr = null;
    target.rlMode = null;
    target.tvJoin = null;
    target.tvCounttime = null;
    target.tvRight = null;
    target.tvError = null;
    target.tvAnwerMode = null;
    target.tvStudyMode = null;
    target.tvDelete = null;
    target.mTvCollect = null;

    // Removing the listeners stops the views from holding the target after unbind.
    tvAnwerModeView.setOnClickListener(null);
    tvAnwerModeView = null;
    tvStudyModeView.setOnClickListener(null);
    tvStudyModeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    rightbtnView.setOnClickListener(null);
    rightbtnView = null;
    tvPayDepositView.setOnClickListener(null);
    tvPayDepositView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
