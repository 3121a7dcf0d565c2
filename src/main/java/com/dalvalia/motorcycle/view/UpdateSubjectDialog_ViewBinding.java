/*
 * ButterKnife binding for UpdateSubjectDialog. It looks up each annotated view by id under a
 * source view and writes it into the dialog's package-visible fields. ButterKnife.bind(this,
 * rootView) in the dialog reaches the two-argument constructor, with the inflated layout as the
 * source. unbind nulls every field and can run only once.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class UpdateSubjectDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; null marks the bindings as cleared.
   */
  private UpdateSubjectDialog target;

  @UiThread
  public UpdateSubjectDialog_ViewBinding(UpdateSubjectDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be set
    // for the ids to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateSubjectDialog_ViewBinding(UpdateSubjectDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, when the id is absent from the layout
    // or the view is not of the given type.
    target.tvFun = Utils.findRequiredViewAsType(source, R.id.tvFun, "field 'tvFun'", TextView.class);
    target.tvUpDate = Utils.findRequiredViewAsType(source, R.id.tvUpDate, "field 'tvUpDate'", TextView.class);
    target.tvFun2 = Utils.findRequiredViewAsType(source, R.id.tvFun2, "field 'tvFun2'", TextView.class);
    target.llFun1 = Utils.findRequiredViewAsType(source, R.id.llFun1, "field 'llFun1'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvUpdateFun1 = Utils.findRequiredViewAsType(source, R.id.tvUpdateFun1, "field 'tvUpdateFun1'", TextView.class);
    target.tvUpdateFun2 = Utils.findRequiredViewAsType(source, R.id.tvUpdateFun2, "field 'tvUpdateFun2'", TextView.class);
    target.tvUpdateFun3 = Utils.findRequiredViewAsType(source, R.id.tvUpdateFun3, "field 'tvUpdateFun3'", TextView.class);
    target.tvUpdateFun4 = Utils.findRequiredViewAsType(source, R.id.tvUpdateFun4, "field 'tvUpdateFun4'", TextView.class);
    target.llFun2 = Utils.findRequiredViewAsType(source, R.id.llFun2, "field 'llFun2'", LinearLayout.class);
    target.tvUpDate1 = Utils.findRequiredViewAsType(source, R.id.tvUpDate1, "field 'tvUpDate1'", TextView.class);
    target.ivEedEnvelopeClose = Utils.findRequiredViewAsType(source, R.id.ivEedEnvelopeClose, "field 'ivEedEnvelopeClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateSubjectDialog target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setAllBean, setProgress and the click listeners touch null fields, so unbind
    // should come only once the dialog is finished with.
    target.tvFun = null;
    target.tvUpDate = null;
    target.tvFun2 = null;
    target.llFun1 = null;
    target.progress = null;
    target.tvUpdateFun1 = null;
    target.tvUpdateFun2 = null;
    target.tvUpdateFun3 = null;
    target.tvUpdateFun4 = null;
    target.llFun2 = null;
    target.tvUpDate1 = null;
    target.ivEedEnvelopeClose = null;
  }
}
