/*
 * Binds a FuncationHodler's mTvFunname field to the tv_title CheckedTextView of one grid item
 * view, and nulls it on unbind; the holder's ButterKnife.bind(this, view) call reaches this
 * constructor.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class TabPopWind$FuncationHodler_ViewBinding implements Unbinder {
  private TabPopWind.FuncationHodler target;

  @UiThread
  public TabPopWind$FuncationHodler_ViewBinding(TabPopWind.FuncationHodler target, View source) {
    this.target = target;

    target.mTvFunname = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvFunname'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabPopWind.FuncationHodler target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFunname = null;
  }
}
