/*
 * Looks up two views in the given root view and stores them in ExamFiveFragment's
 * refreshLayout_exam5_list and list_exam5 fields, then nulls those fields again on unbind. The
 * constructor throws if either id is missing from source or belongs to another view type.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvalia.motorcycle.R;

public class ExamFiveFragment_ViewBinding implements Unbinder {
  private ExamFiveFragment target;

  @UiThread
  public ExamFiveFragment_ViewBinding(ExamFiveFragment target, View source) {
    this.target = target;

    target.refreshLayout_exam5_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_exam5_list, "field 'refreshLayout_exam5_list'", SmartRefreshLayout.class);
    target.list_exam5 = Utils.findRequiredViewAsType(source, R.id.list_exam5, "field 'list_exam5'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFiveFragment target = this.target;
    // After the first unbind target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout_exam5_list = null;
    target.list_exam5 = null;
  }
}
