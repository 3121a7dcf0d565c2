/*
 * Fills ExamFourFragment's refreshLayout_exam1_list and list_exam1 fields from the exam1 ids in
 * the given root view and clears them on unbind. A missing id or a view of another type makes the
 * constructor throw.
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

public class ExamFourFragment_ViewBinding implements Unbinder {
  private ExamFourFragment target;

  @UiThread
  public ExamFourFragment_ViewBinding(ExamFourFragment target, View source) {
    this.target = target;

    // The layout inflated for this fragment must therefore contain both the
    // refreshLayout_exam1_list and list_exam1 ids.
    target.refreshLayout_exam1_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_exam1_list, "field 'refreshLayout_exam1_list'", SmartRefreshLayout.class);
    target.list_exam1 = Utils.findRequiredViewAsType(source, R.id.list_exam1, "field 'list_exam1'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFourFragment target = this.target;
    // Unbind works once; a repeat call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout_exam1_list = null;
    target.list_exam1 = null;
  }
}
