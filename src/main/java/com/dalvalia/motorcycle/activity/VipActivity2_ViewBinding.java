/*
 * Binds the VipActivity2 screen's views into the activity's fields and sends clicks on seven views
 * to the activity's single onViewClicked handler. unbind later undoes all of this. The constructor
 * looks up each view by resource id under a root view and fails if a required view is missing or
 * has the wrong type. It stores each view on the target and keeps its own references to the
 * clickable views so their listeners can be removed later. unbind must run after binding and only
 * once, because a second call throws.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class VipActivity2_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; a null value means the bindings have already
   * been cleared.
   */
  private VipActivity2 target;

  /**
   * Each of these View fields holds a clickable view only so that unbind can detach its listener
   * later.
   */
  private View ivMainBaomingKefuView;

  private View rlBuy2View;

  private View rlBackView;

  private View tvPayView;

  private View rlBuy1View;

  private View rlBuy3View;

  private View clUserView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  @UiThread
  public VipActivity2_ViewBinding(VipActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity2_ViewBinding(final VipActivity2 target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing under source or the view is not an ImageView; the quoted text
    // names the field in that error.
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.ivVipIcon, "field 'ivVipIcon'", ImageView.class);
    // Looks the view up untyped and casts it separately, so the same object can both fill the
    // field and receive the click listener.
    view = Utils.findRequiredView(source, R.id.ivMainBaomingKefu, "field 'ivMainBaomingKefu' and method 'onViewClicked'");
    target.ivMainBaomingKefu = Utils.castView(view, R.id.ivMainBaomingKefu, "field 'ivMainBaomingKefu'", ImageView.class);
    ivMainBaomingKefuView = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same method with the clicked view, so
        // onViewClicked must tell the sources apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    target.tvVipBottomFun = Utils.findRequiredViewAsType(source, R.id.tvVipBottomFun, "field 'tvVipBottomFun'", TextView.class);
    target.tvVip2oldPrice1 = Utils.findRequiredViewAsType(source, R.id.tvVip2oldPrice1, "field 'tvVip2oldPrice1'", TextView.class);
    target.tvVip2oldPrice2 = Utils.findRequiredViewAsType(source, R.id.tvVip2oldPrice2, "field 'tvVip2oldPrice2'", TextView.class);
    target.tvVip2oldPrice3 = Utils.findRequiredViewAsType(source, R.id.tvVip2oldPrice3, "field 'tvVip2oldPrice3'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.llFun3 = Utils.findRequiredViewAsType(source, R.id.ll_fun3, "field 'llFun3'", LinearLayout.class);
    target.llBuy1 = Utils.findRequiredViewAsType(source, R.id.llBuy1, "field 'llBuy1'", LinearLayout.class);
    target.llBuy2 = Utils.findRequiredViewAsType(source, R.id.llBuy2, "field 'llBuy2'", LinearLayout.class);
    target.llBuy3 = Utils.findRequiredViewAsType(source, R.id.llBuy3, "field 'llBuy3'", LinearLayout.class);
    // rlBuy2 gets both a field and a click handler, while rlBuy1 and rlBuy3 below get only click
    // handlers. The activity therefore holds just the middle buy row as a field.
    view = Utils.findRequiredView(source, R.id.rlBuy2, "field 'rlBuy2' and method 'onViewClicked'");
    target.rlBuy2 = Utils.castView(view, R.id.rlBuy2, "field 'rlBuy2'", RelativeLayout.class);
    rlBuy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipBottomFun1 = Utils.findRequiredViewAsType(source, R.id.tvVipBottomFun1, "field 'tvVipBottomFun1'", TextView.class);
    target.tvVip2PriceName1 = Utils.findRequiredViewAsType(source, R.id.tvVip2PriceName1, "field 'tvVip2PriceName1'", TextView.class);
    target.tvVip2Price1 = Utils.findRequiredViewAsType(source, R.id.tvVip2Price1, "field 'tvVip2Price1'", TextView.class);
    target.tvVip2ValidPeriod1 = Utils.findRequiredViewAsType(source, R.id.tvVip2ValidPeriod1, "field 'tvVip2ValidPeriod1'", TextView.class);
    target.tvVip2PriceName2 = Utils.findRequiredViewAsType(source, R.id.tvVip2PriceName2, "field 'tvVip2PriceName2'", TextView.class);
    target.tvVip2Price2 = Utils.findRequiredViewAsType(source, R.id.tvVip2Price2, "field 'tvVip2Price2'", TextView.class);
    target.tvVip2ValidPeriod2 = Utils.findRequiredViewAsType(source, R.id.tvVip2ValidPeriod2, "field 'tvVip2ValidPeriod2'", TextView.class);
    target.tvVip2PriceName3 = Utils.findRequiredViewAsType(source, R.id.tvVip2PriceName3, "field 'tvVip2PriceName3'", TextView.class);
    target.tvVip2Price3 = Utils.findRequiredViewAsType(source, R.id.tvVip2Price3, "field 'tvVip2Price3'", TextView.class);
    target.tvVip2ValidPeriod3 = Utils.findRequiredViewAsType(source, R.id.tvVip2ValidPeriod3, "field 'tvVip2ValidPeriod3'", TextView.class);
    // The field name and the resource id differ here, so renaming either one must keep this
    // pairing.
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tvLoginHomeXieyi, "field 'tvHuiyuan'", TextView.class);
    target.llPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_price_info, "field 'llPriceInfo'", LinearLayout.class);
    // These views are bound for clicks only, and the activity gets no field for them. The
    // reference kept in this class is the only way to detach their listeners.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onViewClicked'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'onViewClicked'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBuy1, "method 'onViewClicked'");
    rlBuy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBuy3, "method 'onViewClicked'");
    rlBuy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clUser, "method 'onViewClicked'");
    clUserView = view;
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
    // Copies target to a local and nulls the field before clearing, so a second unbind hits the
    // null check and throws instead of running twice.
    VipActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null, so view access must stop
    // once unbind has run.
    target.ivVipIcon = null;
    target.ivMainBaomingKefu = null;
    target.tvName = null;
    target.tvDesc = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.tvVipBottomFun = null;
    target.tvVip2oldPrice1 = null;
    target.tvVip2oldPrice2 = null;
    target.tvVip2oldPrice3 = null;
    target.ll1 = null;
    target.ll2 = null;
    target.llFun3 = null;
    target.llBuy1 = null;
    target.llBuy2 = null;
    target.llBuy3 = null;
    target.rlBuy2 = null;
    target.tvVipBottomFun1 = null;
    target.tvVip2PriceName1 = null;
    target.tvVip2Price1 = null;
    target.tvVip2ValidPeriod1 = null;
    target.tvVip2PriceName2 = null;
    target.tvVip2Price2 = null;
    target.tvVip2ValidPeriod2 = null;
    target.tvVip2PriceName3 = null;
    target.tvVip2Price3 = null;
    target.tvVip2ValidPeriod3 = null;
    target.tvHuiyuan = null;
    target.llPriceInfo = null;

    // Each listener captures the activity through target, so removing the listeners cuts the
    // reference from these views back to the activity.
    ivMainBaomingKefuView.setOnClickListener(null);
    ivMainBaomingKefuView = null;
    rlBuy2View.setOnClickListener(null);
    rlBuy2View = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    rlBuy1View.setOnClickListener(null);
    rlBuy1View = null;
    rlBuy3View.setOnClickListener(null);
    rlBuy3View = null;
    clUserView.setOnClickListener(null);
    clUserView = null;
  }
}
