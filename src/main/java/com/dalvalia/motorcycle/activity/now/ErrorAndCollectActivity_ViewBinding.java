/*
 * Connects ErrorAndCollectActivity to its layout. The constructor looks up every annotated view,
 * casts it to the declared type and assigns it to the activity's field. For the seven clickable
 * views it also installs a listener that forwards to onViewClicked and keeps the view in a private
 * field. unbind clears the activity's fields and then detaches those seven listeners. Construction
 * must follow setContentView, and unbind may be called only once.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class ErrorAndCollectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as released.
   */
  private ErrorAndCollectActivity target;

  /**
   * Kept only so unbind can remove the click listener from rlBack. The next six view fields do the
   * same, in declaration order, for tvError, tvCollect, rl_GongLue, rlAllErrorOrCollect,
   * btn_toExam and rl_item.
   */
  private View view2131296903;

  private View view2131297138;

  private View view2131297115;

  private View view2131296912;

  private View view2131296904;

  private View view2131296415;

  private View view2131296938;

  @UiThread
  public ErrorAndCollectActivity_ViewBinding(ErrorAndCollectActivity target) {
    // Searches from the window's decor view, so it finds views in whatever layout the activity has
    // already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorAndCollectActivity_ViewBinding(final ErrorAndCollectActivity target,
      View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, one lookup serves both roles.
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    view2131296903 = view;
    // The debounced listener drops rapid repeat clicks, so a double tap on an entry row opens
    // RandomSelectAct once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvError, "field 'tvError' and method 'onViewClicked'");
    target.tvError = Utils.castView(view, R.id.tvError, "field 'tvError'", TextView.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    view2131297115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a single lookup-and-cast with no listener, so they need no private
    // field here.
    target.tvErrorOrCollectNum = Utils.findRequiredViewAsType(source, R.id.tvErrorOrCollectNum, "field 'tvErrorOrCollectNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tvTodayNum, "field 'tvTodayNum'", TextView.class);
    target.tvTitleType = Utils.findRequiredViewAsType(source, R.id.tvTitleType, "field 'tvTitleType'", TextView.class);
    target.tvAllErrorOrCollect = Utils.findRequiredViewAsType(source, R.id.tvAllErrorOrCollect, "field 'tvAllErrorOrCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_GongLue, "field 'rlGongLue' and method 'onViewClicked'");
    target.rlGongLue = Utils.castView(view, R.id.rl_GongLue, "field 'rlGongLue'", RelativeLayout.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivErrorCollectIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_error_collect_icon2, "field 'ivErrorCollectIcon2'", ImageView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_all_num, "field 'tvAllNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAllErrorOrCollect, "field 'rlAllErrorOrCollect' and method 'onViewClicked'");
    target.rlAllErrorOrCollect = Utils.castView(view, R.id.rlAllErrorOrCollect, "field 'rlAllErrorOrCollect'", RelativeLayout.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivErrorCollectIcon = Utils.findRequiredViewAsType(source, R.id.iv_error_collect_icon, "field 'ivErrorCollectIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_item, "field 'rlItem' and method 'onViewClicked'");
    target.rlItem = Utils.castView(view, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSkill = Utils.findRequiredViewAsType(source, R.id.iv_skill, "field 'ivSkill'", ImageView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_toExam, "field 'btnToExam' and method 'onViewClicked'");
    target.btnToExam = Utils.castView(view, R.id.btn_toExam, "field 'btnToExam'", Button.class);
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorAndCollectActivity target = this.target;
    // Calling unbind a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every activity field the constructor assigned, including the display-only views.
    target.rlBack = null;
    target.tvError = null;
    target.tvCollect = null;
    target.tvErrorOrCollectNum = null;
    target.tvType = null;
    target.tvTodayNum = null;
    target.tvTitleType = null;
    target.tvAllErrorOrCollect = null;
    target.rlGongLue = null;
    target.ivErrorCollectIcon2 = null;
    target.tvAllNum = null;
    target.rlAllErrorOrCollect = null;
    target.ivErrorCollectIcon = null;
    target.rlItem = null;
    target.ivSkill = null;
    target.tvSkill = null;
    target.btnToExam = null;

    // Removing each listener ends the reference the anonymous listener holds back to the activity,
    // and nulling the field releases the view itself.
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297115.setOnClickListener(null);
    view2131297115 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296415.setOnClickListener(null);
    view2131296415 = null;
  }
}
