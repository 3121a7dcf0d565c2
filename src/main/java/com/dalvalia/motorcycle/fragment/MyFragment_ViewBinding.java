/*
 * Looks up the views of the "my" tab in the inflated layout, stores sixteen of them in MyFragment
 * fields, and gives fifteen clickable views listeners that all call the fragment's single onClick
 * method. The constructor does every lookup at once, so a layout that lacks one of these ids fails
 * when the binding is built, not when the view is first used. Every clickable view is also kept in
 * a private field here, even when the fragment has no field for it, because unbind needs that
 * reference to remove the listener. After unbind, the fragment's view fields are null and a second
 * unbind throws.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Fills the user header and study statistics of the "my" tab, and sends clicks on its rows,
 * share buttons and subject tabs to onClick.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null in unbind, and that null is how a repeated unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners. Three of them
   * (vip2, tv_kemuyi, tv_kemusi) are also stored on the fragment.
   */
  private View rlSettingView;

  private View rlFeedbackView;

  private View tvShareWeixinpengyouView;

  private View tvShareWeixingView;

  private View tvQqView;

  private View tvQqzoneView;

  private View tvKemuyiView;

  private View tvKemusiView;

  private View rlUserView;

  private View vip2View;

  private View vip1View;

  private View vip3View;

  private View rlMyOrderView;

  private View rlPostView;

  private View rlCustomer1View;

  /**
   * Must run on the main thread after the layout is inflated, with source as the fragment's root
   * view. Each lookup throws if its id is missing or the view has the wrong type, and the quoted
   * text names the field or method in that error.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One scratch reference, reused for each view that needs both a fragment field and a click
    // listener.
    View view;
    target.tvMyFun1 = Utils.findRequiredViewAsType(source, R.id.tv_my_fun1, "field 'tvMyFun1'", TextView.class);
    target.tvMyFun2 = Utils.findRequiredViewAsType(source, R.id.tv_my_fun2, "field 'tvMyFun2'", TextView.class);
    target.tvMyFun3 = Utils.findRequiredViewAsType(source, R.id.tv_my_fun3, "field 'tvMyFun3'", TextView.class);
    target.tvMyFun4 = Utils.findRequiredViewAsType(source, R.id.tv_my_fun4, "field 'tvMyFun4'", TextView.class);
    target.tvMyFun5 = Utils.findRequiredViewAsType(source, R.id.tv_my_fun5, "field 'tvMyFun5'", TextView.class);
    target.tvMyFun6 = Utils.findRequiredViewAsType(source, R.id.tv_my_fun6, "field 'tvMyFun6'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", View.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.ivVipIcon, "field 'ivVipIcon'", ImageView.class);
    // A view that is both a field and a click target is found once without a type and then cast.
    // That single lookup serves the field, the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.vip2, "field 'vip2' and method 'onClick'");
    target.vip2 = Utils.castView(view, R.id.vip2, "field 'vip2'", TextView.class);
    vip2View = view;
    // The debouncing listener ignores a second click that arrives before clicks are enabled again
    // on the main thread, so a quick double tap reaches onClick once. Every listener here calls
    // the same onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kemuyi, "field 'mTvKemuyi' and method 'onClick'");
    target.mTvKemuyi = Utils.castView(view, R.id.tv_kemuyi, "field 'mTvKemuyi'", TextView.class);
    tvKemuyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kemusi, "field 'mTvKemuSi' and method 'onClick'");
    target.mTvKemuSi = Utils.castView(view, R.id.tv_kemusi, "field 'mTvKemuSi'", TextView.class);
    tvKemusiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", View.class);
    // From here on, twelve clickable views have no fragment field. The saved reference in this
    // binding is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weixinpengyou, "method 'onClick'");
    tvShareWeixinpengyouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_weixing, "method 'onClick'");
    tvShareWeixingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onClick'");
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qqzone, "method 'onClick'");
    tvQqzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip1, "method 'onClick'");
    vip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip3, "method 'onClick'");
    vip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_order, "method 'onClick'");
    rlMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_post, "method 'onClick'");
    rlPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer1, "method 'onClick'");
    rlCustomer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the fragment's view fields and removes every click listener set by the constructor. A
   * second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a repeated call fails at the check above even if
    // this call stops partway.
    this.target = null;

    // After this, fragment code that reads any of these fields gets null and throws
    // NullPointerException if it uses them. Such code must not run after onDestroyView.
    target.tvMyFun1 = null;
    target.tvMyFun2 = null;
    target.tvMyFun3 = null;
    target.tvMyFun4 = null;
    target.tvMyFun5 = null;
    target.tvMyFun6 = null;
    target.line2 = null;
    target.mIvHead = null;
    target.tvDesc = null;
    target.tvAccount = null;
    target.userName = null;
    target.ivVipIcon = null;
    target.vip2 = null;
    target.mTvKemuyi = null;
    target.mTvKemuSi = null;
    target.lin1 = null;

    // Removing the listeners stops the views from holding the target after unbind.
    rlSettingView.setOnClickListener(null);
    // Each saved reference is dropped right after its listener is removed, so the binding itself
    // no longer holds any view.
    rlSettingView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    tvShareWeixinpengyouView.setOnClickListener(null);
    tvShareWeixinpengyouView = null;
    tvShareWeixingView.setOnClickListener(null);
    tvShareWeixingView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvQqzoneView.setOnClickListener(null);
    tvQqzoneView = null;
    tvKemuyiView.setOnClickListener(null);
    tvKemuyiView = null;
    tvKemusiView.setOnClickListener(null);
    tvKemusiView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    vip2View.setOnClickListener(null);
    vip2View = null;
    vip1View.setOnClickListener(null);
    vip1View = null;
    vip3View.setOnClickListener(null);
    vip3View = null;
    rlMyOrderView.setOnClickListener(null);
    rlMyOrderView = null;
    rlPostView.setOnClickListener(null);
    rlPostView = null;
    rlCustomer1View.setOnClickListener(null);
    rlCustomer1View = null;
  }
}
