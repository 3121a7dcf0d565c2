/*
 * Looks up five views of the activity (the empty-state text and container, the button bar, the
 * pager and the title) and stores them in its fields. It then gives three clickable views one
 * debounced listener each. All three forward the tapped view to the same onClick, so the activity
 * distinguishes them by id. The clicked views are kept in fields only so unbind can detach their
 * listeners, and unbind also nulls the activity's view fields.
 */
package com.dalvalia.motorcycle.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Fills the pager, title, empty-state and button-bar views, and sends clicks on leftbtn,
 * tv_jiaojuan and tv_pay_deposit to onClick.
 */
public class ErrorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is spent.
   */
  private ErrorActivity target;

  private View leftbtnView;

  private View tvJiaojuanView;

  private View tvPayDepositView;

  @UiThread
  public ErrorActivity_ViewBinding(ErrorActivity target) {
    // Searches the window decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorActivity_ViewBinding(final ErrorActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or a view of the wrong type throws before the
    // activity ever uses the field.
    target.mTvNoData = Utils.findRequiredViewAsType(source, R.id.noitem_text, "field 'mTvNoData'", TextView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.noitemview, "field 'mLlNoData'", LinearLayout.class);
    target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
    target.mIndexViewpager = Utils.findRequiredViewAsType(source, R.id.index_viewpager, "field 'mIndexViewpager'", ViewPager.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
    leftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaojuan, "method 'onClick'");
    tvJiaojuanView = view;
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
    ErrorActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer holds the bound views after unbind.
    target.mTvNoData = null;
    target.mLlNoData = null;
    target.mLlBtn = null;
    target.mIndexViewpager = null;
    target.mTitleText = null;

    // Removing the listeners stops the views from holding the target after unbind.
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
    tvJiaojuanView.setOnClickListener(null);
    tvJiaojuanView = null;
    tvPayDepositView.setOnClickListener(null);
    tvPayDepositView = null;
  }
}
