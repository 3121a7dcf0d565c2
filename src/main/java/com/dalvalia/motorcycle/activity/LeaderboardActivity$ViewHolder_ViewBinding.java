/*
 * Fills the five row fields of a LeaderboardActivity.ViewHolder (rank text, circular avatar, name,
 * score text and time text) by looking up each id in the row view. An exception is thrown if an id
 * is missing or the view has the wrong type. unbind clears the five fields and can run only once,
 * since it nulls the target first and a second call throws IllegalStateException.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LeaderboardActivity$ViewHolder_ViewBinding implements Unbinder {
  private LeaderboardActivity.ViewHolder target;

  @UiThread
  public LeaderboardActivity$ViewHolder_ViewBinding(LeaderboardActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPaiMing = Utils.findRequiredViewAsType(source, R.id.tv_pai_ming, "field 'tvPaiMing'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tvExamNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaiMing = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvExamNum = null;
    target.tvTime = null;
  }
}
