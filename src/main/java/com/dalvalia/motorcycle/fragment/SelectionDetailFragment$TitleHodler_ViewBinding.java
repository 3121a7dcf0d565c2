/*
 * Stores the option row's CheckedTextView in the holder's mTvTitle and clears it in unbind. Only
 * the two-argument constructor exists, so the caller passes the row view as source rather than a
 * window.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds the option row's CheckedTextView. Construction throws if tv_title is missing from the
 * row or is not a CheckedTextView.
 */
public class SelectionDetailFragment$TitleHodler_ViewBinding implements Unbinder {
  private SelectionDetailFragment.TitleHodler target;

  @UiThread
  public SelectionDetailFragment$TitleHodler_ViewBinding(SelectionDetailFragment.TitleHodler target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", CheckedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionDetailFragment.TitleHodler target = this.target;
    // A repeat unbind throws, since target is nulled after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
