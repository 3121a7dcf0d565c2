/*
 * ButterKnife binding for VideoVipDialog. It looks up four views by id under a source view and
 * writes them into the dialog's package-visible fields. unbind nulls those fields and throws if it
 * is called again.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class VideoVipDialog_ViewBinding implements Unbinder {
  private VideoVipDialog target;

  @UiThread
  public VideoVipDialog_ViewBinding(VideoVipDialog target) {
    // Searches the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoVipDialog_ViewBinding(VideoVipDialog target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, when the id is missing or the view has
    // another type.
    target.tvTile = Utils.findRequiredViewAsType(source, R.id.tvTile, "field 'tvTile'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoVipDialog target = this.target;
    // Clearing target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTile = null;
    target.tvDesc = null;
    target.tvBtn = null;
    target.ivDelete = null;
  }
}
