/*
 * Finds the question picture and the option list of ColorBlindnessFragment and stores them on the
 * fragment. unbind nulls both again, once only.
 */
package com.dalvalia.motorcycle.fragment.now;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds the picture and option list of one ColorBlindnessFragment question.
 */
public class ColorBlindnessFragment_ViewBinding implements Unbinder {
  private ColorBlindnessFragment target;

  /**
   * Main thread only. Throws if iv_color_img or rv_color_option is missing or is not the expected
   * class.
   */
  @UiThread
  public ColorBlindnessFragment_ViewBinding(final ColorBlindnessFragment target, View source) {
    this.target = target;

    target.ivColorImg = Utils.findRequiredViewAsType(source, R.id.iv_color_img, "field 'ivColorImg'", ImageView.class);
    target.rvColorOption = Utils.findRequiredViewAsType(source, R.id.rv_color_option, "field 'rvColorOption'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorBlindnessFragment target = this.target;
    // A second call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivColorImg = null;
    target.rvColorOption = null;
  }
}
