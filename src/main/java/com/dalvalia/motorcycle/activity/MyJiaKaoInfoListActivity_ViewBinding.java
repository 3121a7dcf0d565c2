/*
 * Connects the activity's views for ButterKnife. The constructor finds three required views and
 * stores them in the activity's fields, and it sends a debounced click on leftbtn to
 * onViewClicked. unbind nulls those fields and removes the listener. A second unbind throws,
 * because the first one clears target.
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

public class MyJiaKaoInfoListActivity_ViewBinding implements Unbinder {
  private MyJiaKaoInfoListActivity target;

  private View leftbtnView;

  @UiThread
  public MyJiaKaoInfoListActivity_ViewBinding(MyJiaKaoInfoListActivity target) {
    // With no view given, the window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJiaKaoInfoListActivity_ViewBinding(final MyJiaKaoInfoListActivity target,
      View source) {
    this.target = target;

    View view;
    target.refreshLayout_jiakao_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_jiakao_list, "field 'refreshLayout_jiakao_list'", SmartRefreshLayout.class);
    target.list_jiakao = Utils.findRequiredViewAsType(source, R.id.list_jiakao, "field 'list_jiakao'", RecyclerView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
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
    MyJiaKaoInfoListActivity target = this.target;
    // target is null after the first unbind, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout_jiakao_list = null;
    target.list_jiakao = null;
    target.title_text = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;

  }
}
