/*
 * Looks up four views of MainActivity by id in one source view and stores them in its fields, and
 * unbind clears the same four. Each lookup throws if the id is absent or the view has another
 * type, so the layout must hold all four.
 */
package com.dalvalia.motorcycle.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Fills the function grid, title and notice views of the old home screen.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching the decor view needs the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when this lookup fails.
    target.mRecyviewMain = Utils.findRequiredViewAsType(source, R.id.recyview_main, "field 'mRecyviewMain'", XRecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice2, "field 'mTvNotice'", TextView.class);
    target.mFrlNotice = Utils.findRequiredViewAsType(source, R.id.fl_notice2, "field 'mFrlNotice'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyviewMain = null;
    target.titleText = null;
    target.mTvNotice = null;
    target.mFrlNotice = null;
  }
}
