/*
 * Binds the eight views of one comment row to the fields of PingLunAdapter.ViewHolder and releases
 * them again. The constructor copies each view found under source into the holder, and unbind sets
 * the same fields back to null. The holder's constructor triggers this binding through
 * ButterKnife.bind, and unbind may run only once per binding.
 */
package com.dalvalia.motorcycle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PingLunAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private PingLunAdapter.ViewHolder target;

  @UiThread
  public PingLunAdapter$ViewHolder_ViewBinding(PingLunAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class raises an exception instead
    // of leaving the field null, and the quoted field name appears in its message.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    target.tvHuDongName = Utils.findRequiredViewAsType(source, R.id.tv_hu_dong_name, "field 'tvHuDongName'", TextView.class);
    target.tvHuDongMsg = Utils.findRequiredViewAsType(source, R.id.tv_hu_dong_msg, "field 'tvHuDongMsg'", TextView.class);
    target.ivPingLu = Utils.findRequiredViewAsType(source, R.id.ivPingLu, "field 'ivPingLu'", ImageView.class);
    target.tvDianZan = Utils.findRequiredViewAsType(source, R.id.tvDianZan, "field 'tvDianZan'", TextView.class);
    target.listPingLun = Utils.findRequiredViewAsType(source, R.id.list_ping_lun, "field 'listPingLun'", MyListView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.llFun = Utils.findRequiredViewAsType(source, R.id.llFun, "field 'llFun'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingLunAdapter.ViewHolder target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvHuDongName = null;
    target.tvHuDongMsg = null;
    target.ivPingLu = null;
    target.tvDianZan = null;
    target.listPingLun = null;
    target.tvMore = null;
    target.llFun = null;
  }
}
