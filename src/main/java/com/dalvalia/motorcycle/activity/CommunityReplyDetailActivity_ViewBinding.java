/*
 * Looks up the reply screen's views by id in a source view, stores them in the activity's fields,
 * and attaches debounced click listeners to the back button and the send text, both calling
 * onViewClicked. unbind undoes this: it nulls the fields and removes the listeners.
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
import com.dalvalia.motorcycle.view.XEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fills the reply list, its refresh layout, the title and the reply input, and sends clicks on
 * leftbtn and the send button to onViewClicked.
 */
public class CommunityReplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * This field is null after unbind, which is how a second unbind is detected.
   */
  private CommunityReplyDetailActivity target;

  /**
   * Kept only so unbind can remove its listener; neither clickable view has a field on the target.
   */
  private View leftbtnView;

  private View tvCommunityReplyDetailBottomPingjiaSendView;

  @UiThread
  public CommunityReplyDetailActivity_ViewBinding(CommunityReplyDetailActivity target) {
    // Searches the window decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityReplyDetailActivity_ViewBinding(final CommunityReplyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.refreshLayout_community_reply_detail_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_community_reply_detail_list, "field 'refreshLayout_community_reply_detail_list'", SmartRefreshLayout.class);
    target.list_community_reply_detail = Utils.findRequiredViewAsType(source, R.id.list_community_reply_detail, "field 'list_community_reply_detail'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.et_community_reply_detail_bottom_pingjia = Utils.findRequiredViewAsType(source, R.id.et_community_reply_detail_bottom_pingjia, "field 'et_community_reply_detail_bottom_pingjia'", XEditText.class);
    // Bound as a plain View, so a view of any class with that id is accepted.
    target.line_community_reply_detail_bottom = Utils.findRequiredViewAsType(source, R.id.line_community_reply_detail_bottom, "field 'line_community_reply_detail_bottom'", View.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    // The debouncing listener ignores a click that follows another before the main thread has run
    // its reset, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the clicked view, so onViewClicked must tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_community_reply_detail_bottom_pingjia_send, "method 'onViewClicked'");
    tvCommunityReplyDetailBottomPingjiaSendView = view;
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
    // The target is read into a local before the field is cleared, so its view fields can still be
    // nulled below.
    CommunityReplyDetailActivity target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.refreshLayout_community_reply_detail_list = null;
    target.list_community_reply_detail = null;
    target.title_text = null;
    target.et_community_reply_detail_bottom_pingjia = null;
    target.line_community_reply_detail_bottom = null;

    // Removing the listeners stops the views from holding the target after unbind.
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
    tvCommunityReplyDetailBottomPingjiaSendView.setOnClickListener(null);
    tvCommunityReplyDetailBottomPingjiaSendView = null;
  }
}
