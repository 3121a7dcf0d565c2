/*
 * Assigns OrderListActivity's six view fields and a back-button click listener when constructed,
 * and releases them in unbind. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds OrderListActivity's order card and empty text and sends leftbtn clicks to onViewClicked.
 */
public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value is how a repeated unbind is detected.
   */
  private OrderListActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View leftbtnView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Searches the activity's decor view, which holds the content only after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // class. The quoted text names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_no_order, "field 'tvNoOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    // Clicks go through a debouncing listener, so a rapid second tap is dropped, and they call the
    // no-argument onViewClicked.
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
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets go of the activity's view references once the bindings are cleared.
    target.titleText = null;
    target.llOrder = null;
    target.tvOrderName = null;
    target.tvOrderPrice = null;
    target.tvOrderState = null;
    target.tvNoOrder = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
