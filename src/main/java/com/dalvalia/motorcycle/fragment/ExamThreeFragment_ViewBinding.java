/*
 * Binds ExamThreeFragment's refreshLayoutExam2List and list_exam2 fields to the views with ids
 * refreshLayout_exam2_list and list_exam2 in the given root, and releases them on unbind. Either
 * lookup throws if the id is missing or has another view type.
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

public class ExamThreeFragment_ViewBinding implements Unbinder {
  private ExamThreeFragment target;

  @UiThread
  public ExamThreeFragment_ViewBinding(ExamThreeFragment target, View source) {
    this.target = target;

    // The field name and the id are spelled differently; the quoted string only names the field in
    // the error message.
    target.refreshLayoutExam2List = Utils.findRequiredViewAsType(source, R.id.refreshLayout_exam2_list, "field 'refreshLayoutExam2List'", SmartRefreshLayout.class);
    target.list_exam2 = Utils.findRequiredViewAsType(source, R.id.list_exam2, "field 'list_exam2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamThreeFragment target = this.target;
    // Unbind works once; a repeat call throws because target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayoutExam2List = null;
    target.list_exam2 = null;
  }
}
