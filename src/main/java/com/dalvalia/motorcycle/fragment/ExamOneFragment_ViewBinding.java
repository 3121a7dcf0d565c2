/*
 * Fills ExamOneFragment's refreshLayout_exam1_list and list_exam1 fields from the views with those
 * ids in the given root, and clears them on unbind. Either lookup throws if the id is absent or
 * has another view type.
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

public class ExamOneFragment_ViewBinding implements Unbinder {
  private ExamOneFragment target;

  @UiThread
  public ExamOneFragment_ViewBinding(ExamOneFragment target, View source) {
    this.target = target;

    target.refreshLayout_exam1_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_exam1_list, "field 'refreshLayout_exam1_list'", SmartRefreshLayout.class);
    target.list_exam1 = Utils.findRequiredViewAsType(source, R.id.list_exam1, "field 'list_exam1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamOneFragment target = this.target;
    // Unbind works once; after target is nulled, a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout_exam1_list = null;
    target.list_exam1 = null;
  }
}
