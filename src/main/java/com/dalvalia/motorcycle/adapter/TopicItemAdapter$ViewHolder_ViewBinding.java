/*
 * Fills a TopicItemAdapter.ViewHolder's two TextView fields from views found by id under the given
 * root, and nulls them again on unbind. The binding keeps its target only until unbind, which can
 * run once.
 */
package com.dalvalia.motorcycle.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class TopicItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicItemAdapter.ViewHolder target;

  @UiThread
  public TopicItemAdapter$ViewHolder_ViewBinding(TopicItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the message names
    // the field.
    target.tvPosNum = Utils.findRequiredViewAsType(source, R.id.tvPosNum, "field 'tvPosNum'", TextView.class);
    target.tvNameDsc = Utils.findRequiredViewAsType(source, R.id.tvNameDsc, "field 'tvNameDsc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosNum = null;
    target.tvNameDsc = null;
  }
}
