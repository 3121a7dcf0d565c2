/*
 * Binds the views and click handlers of a CommunityDetailActivity to its layout and releases them
 * again. The constructor looks up each required view under the source view, stores it in the
 * activity's fields, and sends clicks on the back button and the send button to the activity's
 * onViewClicked. Calling unbind clears those fields and listeners, and it may be called only once
 * per binding.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.XEditText;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CommunityDetailActivity target;

  /**
   * Holds the view found for R.id.leftbtn so unbind can detach its click listener.
   */
  private View view7f0901b7;

  /**
   * Holds the view found for R.id.tv_community_detail_bottom_pingjia_send so unbind can detach its
   * click listener.
   */
  private View view7f0903d7;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Uses the window's decor view as the root, so every id looked up below must be somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change that drops one of these ids fails here.
    target.refreshLayout_community_detail_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_community_detail_list, "field 'refreshLayout_community_detail_list'", SmartRefreshLayout.class);
    target.list_community_detail = Utils.findRequiredViewAsType(source, R.id.list_community_detail, "field 'list_community_detail'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.line_community_detail_bottom = Utils.findRequiredView(source, R.id.line_community_detail_bottom, "field 'line_community_detail_bottom'");
    target.et_community_detail_bottom_pingjia = Utils.findRequiredViewAsType(source, R.id.et_community_detail_bottom_pingjia, "field 'et_community_detail_bottom_pingjia'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    view7f0901b7 = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_detail_bottom_pingjia_send, "method 'onViewClicked'");
    view7f0903d7 = view;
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
    CommunityDetailActivity target = this.target;
    // A second unbind fails loudly instead of silently clearing fields that may already belong to
    // a new binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout_community_detail_list = null;
    target.list_community_detail = null;
    target.title_text = null;
    target.line_community_detail_bottom = null;
    target.et_community_detail_bottom_pingjia = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
  }
}
