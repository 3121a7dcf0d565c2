/*
 * Links the five views of a purchase-notice row (an avatar, three texts and the clickable
 * container) to MarqueeBannerAdapter.ViewHolder, and nulls them on unbind. Each lookup fails when
 * the id is missing or the view is of another type. unbind clears target first, so calling it a
 * second time throws.
 */
package com.dalvalia.motorcycle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MarqueeBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarqueeBannerAdapter.ViewHolder target;

  @UiThread
  public MarqueeBannerAdapter$ViewHolder_ViewBinding(MarqueeBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The avatar is a CircleImageView from the hdodenhof library; the holder field must have that
    // type for the cast to succeed.
    target.ivExam1Type6Fun1 = Utils.findRequiredViewAsType(source, R.id.iv_exam1_type6_fun1, "field 'ivExam1Type6Fun1'", CircleImageView.class);
    target.tvExam1Type6Fun1 = Utils.findRequiredViewAsType(source, R.id.tv_exam1_type6_fun1, "field 'tvExam1Type6Fun1'", TextView.class);
    target.tvExam1Type6Fun2 = Utils.findRequiredViewAsType(source, R.id.tv_exam1_type6_fun2, "field 'tvExam1Type6Fun2'", TextView.class);
    target.tvExam1Type6Fun3 = Utils.findRequiredViewAsType(source, R.id.tv_exam1_type6_fun3, "field 'tvExam1Type6Fun3'", TextView.class);
    // clExam1Type6 is the row container that the adapter makes clickable.
    target.clExam1Type6 = Utils.findRequiredViewAsType(source, R.id.cl_exam1_type6, "field 'clExam1Type6'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarqueeBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExam1Type6Fun1 = null;
    target.tvExam1Type6Fun1 = null;
    target.tvExam1Type6Fun2 = null;
    target.tvExam1Type6Fun3 = null;
    target.clExam1Type6 = null;
  }
}
