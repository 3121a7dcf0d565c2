/*
 * ButterKnife binding for WeChatrDialog. It finds a TextView, a RecyclerView, a button TextView
 * and a close ImageView by id under a source view, and writes each into a field of the dialog of
 * the same name. unbind nulls those fields once and throws on any later call.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class WeChatrDialog_ViewBinding implements Unbinder {
  private WeChatrDialog target;

  @UiThread
  public WeChatrDialog_ViewBinding(WeChatrDialog target) {
    // Uses the window's decor view as the root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatrDialog_ViewBinding(WeChatrDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, when the id is missing or the view has
    // another type.
    target.tvDialogFun3 = Utils.findRequiredViewAsType(source, R.id.tvDialogFun3, "field 'tvDialogFun3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    target.ivEedEnvelopeClose = Utils.findRequiredViewAsType(source, R.id.ivEedEnvelopeClose, "field 'ivEedEnvelopeClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatrDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's view fields are null and must not be used.
    target.tvDialogFun3 = null;
    target.recyclerView = null;
    target.tvBtn = null;
    target.ivEedEnvelopeClose = null;
  }
}
