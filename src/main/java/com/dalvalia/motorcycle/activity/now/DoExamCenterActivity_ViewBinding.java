/*
 * Connects a DoExamCenterActivity to its layout. The constructor assigns ten required views into
 * the activity's fields. Three clickable views (back, continue and unpractised practice) get
 * debounced listeners that forward the clicked view to onViewClicked(View), which switches on its
 * id. Each clickable view is also stored here, so unbind can null the activity's fields, detach
 * all three listeners and reject a second call with IllegalStateException.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.WeighingMeterView;

public class DoExamCenterActivity_ViewBinding implements Unbinder {
  private DoExamCenterActivity target;

  private View rlBackView;

  private View tvJiXuZuoTiView;

  private View tvWeiZuoLianxiView;

  @UiThread
  public DoExamCenterActivity_ViewBinding(DoExamCenterActivity target) {
    // Defaults the search root to the decor view, which holds the content only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoExamCenterActivity_ViewBinding(final DoExamCenterActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once. The result is cast into
    // the field and also kept for its listener, and the description names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rlBack, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNowDesc = Utils.findRequiredViewAsType(source, R.id.tvNowDesc, "field 'tvNowDesc'", TextView.class);
    target.tvSuaTiLv = Utils.findRequiredViewAsType(source, R.id.tvSuaTiLv, "field 'tvSuaTiLv'", TextView.class);
    target.tvWeiZuo = Utils.findRequiredViewAsType(source, R.id.tvWeiZuo, "field 'tvWeiZuo'", TextView.class);
    target.tvCuoTi = Utils.findRequiredViewAsType(source, R.id.tvCuoTi, "field 'tvCuoTi'", TextView.class);
    target.tvShouChang = Utils.findRequiredViewAsType(source, R.id.tvShouChang, "field 'tvShouChang'", TextView.class);
    target.llDoNum = Utils.findRequiredViewAsType(source, R.id.llDoNum, "field 'llDoNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvJiXuZuoTi, "field 'tvJiXuZuoTi' and method 'onViewClicked'");
    target.tvJiXuZuoTi = Utils.castView(view, R.id.tvJiXuZuoTi, "field 'tvJiXuZuoTi'", TextView.class);
    tvJiXuZuoTiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weighing = Utils.findRequiredViewAsType(source, R.id.weighing, "field 'weighing'", WeighingMeterView.class);
    // This view only triggers onViewClicked; the activity has no field for it, so the reference
    // kept here exists only for unbind.
    view = Utils.findRequiredView(source, R.id.tvWeiZuoLianxi, "method 'onViewClicked'");
    tvWeiZuoLianxiView = view;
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
    DoExamCenterActivity target = this.target;
    // target is read and then cleared first, so a second unbind throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvNowDesc = null;
    target.tvSuaTiLv = null;
    target.tvWeiZuo = null;
    target.tvCuoTi = null;
    target.tvShouChang = null;
    target.llDoNum = null;
    target.tvJiXuZuoTi = null;
    target.weighing = null;

    // The anonymous listeners capture target, so removing them drops the references these views
    // hold to the activity through them.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvJiXuZuoTiView.setOnClickListener(null);
    tvJiXuZuoTiView = null;
    tvWeiZuoLianxiView.setOnClickListener(null);
    tvWeiZuoLianxiView = null;
  }
}
