/*
 * Connects GradeActivity's layout to its fields and click handler for ButterKnife. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up six
 * views by id, assigns each to the activity, and gives the back button and the practice button a
 * debounced listener. That listener passes the clicked view to onClick, which switches on its id.
 * unbind is allowed once: it nulls the six fields, removes both listeners and drops the saved
 * button references, and a second call throws IllegalStateException.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvalia.motorcycle.R;

public class GradeActivity_ViewBinding implements Unbinder {
  private GradeActivity target;

  /**
   * Both button views are held only so that unbind can detach their listeners.
   */
  private View leftbtnView;

  private View tvPractiseView;

  @UiThread
  public GradeActivity_ViewBinding(GradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GradeActivity_ViewBinding(final GradeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is absent from source or the view is of another
    // class, so the layout must contain all six views.
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", XRecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.mLlNodata = Utils.findRequiredViewAsType(source, R.id.noitemview, "field 'mLlNodata'", LinearLayout.class);
    target.tvMostscore = Utils.findRequiredViewAsType(source, R.id.tv_most_score, "field 'tvMostscore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
    leftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practise, "method 'onClick'");
    tvPractiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyview = null;
    target.titleText = null;
    target.tvGoodCount = null;
    target.tvTotalCount = null;
    target.mLlNodata = null;
    target.tvMostscore = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
    tvPractiseView.setOnClickListener(null);
    tvPractiseView = null;
  }
}
