/*
 * Copies the item views of one grid cell into a VideoPlayMoreActivity.ViewHolder and clears them
 * again. The constructor looks each view up by id under the cell's root and fails if one is
 * missing, and unbind nulls the same seven fields so the holder no longer keeps the views.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class VideoPlayMoreActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private VideoPlayMoreActivity.ViewHolder target;

  @UiThread
  public VideoPlayMoreActivity$ViewHolder_ViewBinding(VideoPlayMoreActivity.ViewHolder target,
                                                      View source) {
    this.target = target;

    // Each lookup casts to the field's widget type; the plain view field stays a View, and ivType
    // is read from R.id.ivC.
    target.ivExam2Video = Utils.findRequiredViewAsType(source, R.id.iv_exam2_video, "field 'ivExam2Video'", ImageView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvExam2VideoName = Utils.findRequiredViewAsType(source, R.id.tv_exam2_video_name, "field 'tvExam2VideoName'", TextView.class);
    target.tvExam2VideoViewTimes = Utils.findRequiredViewAsType(source, R.id.tv_exam2_video_view_times, "field 'tvExam2VideoViewTimes'", TextView.class);
    target.tvExam2VideoPassProbability = Utils.findRequiredViewAsType(source, R.id.tv_exam2_video_pass_probability, "field 'tvExam2VideoPassProbability'", TextView.class);
    target.llExam2Video = Utils.findRequiredViewAsType(source, R.id.ll_exam2_video, "field 'llExam2Video'", LinearLayout.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivC, "field 'ivType'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayMoreActivity.ViewHolder target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExam2Video = null;
    target.view = null;
    target.tvExam2VideoName = null;
    target.tvExam2VideoViewTimes = null;
    target.tvExam2VideoPassProbability = null;
    target.llExam2Video = null;
    target.ivType = null;
  }
}
