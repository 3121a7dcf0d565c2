/*
 * Finds the title text, the number text and the arrow image inside one GradeActivity list row and
 * assigns them to the row holder's fields; findRequiredViewAsType throws if an id is missing or
 * the view has another type. unbind clears those three fields and may run only once, because it
 * nulls its target and throws IllegalStateException on a second call.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class GradeActivity$TitleHodler_ViewBinding implements Unbinder {
  private GradeActivity.TitleHodler target;

  @UiThread
  public GradeActivity$TitleHodler_ViewBinding(GradeActivity.TitleHodler target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTextNum = Utils.findRequiredViewAsType(source, R.id.view, "field 'mTextNum'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_aarow, "field 'mIvArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeActivity.TitleHodler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTextNum = null;
    target.mIvArrow = null;
  }
}
