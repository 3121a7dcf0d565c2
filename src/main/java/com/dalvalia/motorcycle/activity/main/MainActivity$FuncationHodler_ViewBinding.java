/*
 * Connects a home-grid tile holder to its two child views by looking up the icon and name views
 * inside the item view and storing them in the holder's fields. unbind later clears both fields so
 * the holder stops referencing the views.
 */
package com.dalvalia.motorcycle.activity.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class MainActivity$FuncationHodler_ViewBinding implements Unbinder {
  private MainActivity.FuncationHodler target;

  @UiThread
  public MainActivity$FuncationHodler_ViewBinding(MainActivity.FuncationHodler target,
      View source) {
    this.target = target;

    target.mIvCarImg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvCarImg'", ImageView.class);
    target.mTvFunname = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvFunname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity.FuncationHodler target = this.target;
    // The first call nulls target, so any second unbind finds it null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCarImg = null;
    target.mTvFunname = null;
  }
}
