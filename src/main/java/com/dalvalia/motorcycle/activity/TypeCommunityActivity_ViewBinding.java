/*
 * Binds the activity's refresh layout, list and title fields to their views in a given root, and
 * routes leftbtn clicks to onViewClicked through a debouncing listener. unbind clears those fields
 * and the click listener, and throws if it is called a second time.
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

public class TypeCommunityActivity_ViewBinding implements Unbinder {
  private TypeCommunityActivity target;

  /**
   * Kept so unbind can remove the leftbtn click listener.
   */
  private View view7f0901b7;

  @UiThread
  public TypeCommunityActivity_ViewBinding(TypeCommunityActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TypeCommunityActivity_ViewBinding(final TypeCommunityActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout_type_community_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_type_community_list, "field 'refreshLayout_type_community_list'", SmartRefreshLayout.class);
    target.list_type_community = Utils.findRequiredViewAsType(source, R.id.list_type_community, "field 'list_type_community'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    view7f0901b7 = view;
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
    TypeCommunityActivity target = this.target;
    // target is cleared on the first unbind, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout_type_community_list = null;
    target.list_type_community = null;
    target.title_text = null;

    // Removing the listener stops a late click from calling into the activity after it has been
    // unbound.
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
  }
}
