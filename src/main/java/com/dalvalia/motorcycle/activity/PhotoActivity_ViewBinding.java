/*
 * Puts the PhotoView with id photoview into PhotoActivity's photoview field, and unbind clears it
 * again; the lookup throws if no such view exists or it has another type.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import uk.co.senab.photoview.PhotoView;

/**
 * Fills photoview, the zoomable image of PhotoActivity.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // The decor view is the window's root, so this constructor works only after setContentView has
    // added the photo view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
  }
}
