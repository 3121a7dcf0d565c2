/*
 * Finds MyCommunityActivity's views under a root view, stores them in the activity's fields and
 * hooks up the back-button click. unbind later undoes all of it. The constructor must run first.
 * Because unbind clears target, it can run only once for each binding.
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

import com.dalvalia.motorcycle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MyCommunityActivity's title, empty text, refresh layout and list and sends leftbtn clicks
 * to onViewClicked.
 */
public class MyCommunityActivity_ViewBinding implements Unbinder {
  private MyCommunityActivity target;

  private View leftbtnView;

  @UiThread
  public MyCommunityActivity_ViewBinding(MyCommunityActivity target) {
    // The search starts at the window's decor view, so the activity's layout must already be set.
    // Otherwise the required lookups below cannot find their ids and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommunityActivity_ViewBinding(final MyCommunityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException when the id is missing or the view has
    // another type. The error message names the field given in the string.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvNoPost = Utils.findRequiredViewAsType(source, R.id.tv_no_post, "field 'tvNoPost'", TextView.class);
    target.refreshMyCommunity = Utils.findRequiredViewAsType(source, R.id.refresh_my_community, "field 'refreshMyCommunity'", SmartRefreshLayout.class);
    target.listMyCommunity = Utils.findRequiredViewAsType(source, R.id.list_my_community, "field 'listMyCommunity'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    // The debouncing listener drops any click that arrives before its posted re-enable has run.
    // This holds even for a click on another debounced view, so a fast double tap calls
    // onViewClicked once.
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
    MyCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvNoPost = null;
    target.refreshMyCommunity = null;
    target.listMyCommunity = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
