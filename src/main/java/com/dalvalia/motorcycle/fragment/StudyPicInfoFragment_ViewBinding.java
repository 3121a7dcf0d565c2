/*
 * Finds the type text, description text and picture view of a picture-study page and stores them
 * on StudyPicInfoFragment. unbind nulls them again, once only.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Fills the type, description and picture views of one picture-study page.
 */
public class StudyPicInfoFragment_ViewBinding implements Unbinder {
  private StudyPicInfoFragment target;

  /**
   * Main thread only. Throws if tv_type, tv_desc or iv_icon is missing from source or has the
   * wrong class.
   */
  @UiThread
  public StudyPicInfoFragment_ViewBinding(StudyPicInfoFragment target, View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyPicInfoFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call throws at the check above.
    this.target = null;

    target.tvType = null;
    target.tvDesc = null;
    target.ivIcon = null;
  }
}
