/*
 * Connects MorePingLunActivity to its layout. The constructor finds each required view in the
 * source view, stores it in the activity's matching field, and wires three clickable views to
 * target.onViewClicked through debouncing click listeners. The clickable views are also kept in
 * this binder's own fields. unbind nulls the activity's fields, detaches those three listeners,
 * and accepts only one call.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MorePingLunActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private MorePingLunActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The same holds for the two view
   * fields below.
   */
  private View dianZanView;

  private View ivPingLuView;

  private View leftBtnView;

  @UiThread
  public MorePingLunActivity_ViewBinding(MorePingLunActivity target) {
    // With no explicit source, lookups search the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorePingLunActivity_ViewBinding(final MorePingLunActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // quoted field, so the layout must contain every id used here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", CircleImageView.class);
    target.tvHuDongName = Utils.findRequiredViewAsType(source, R.id.tv_hu_dong_name, "field 'tvHuDongName'", TextView.class);
    target.tvHuDongMsg = Utils.findRequiredViewAsType(source, R.id.tv_hu_dong_msg, "field 'tvHuDongMsg'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast into the field,
    // remembered for unbind, then given a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvDianZan, "field 'tvDianZan' and method 'onViewClicked'");
    target.tvDianZan = Utils.castView(view, R.id.tvDianZan, "field 'tvDianZan'", TextView.class);
    dianZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listPingLun = Utils.findRequiredViewAsType(source, R.id.list_ping_lun, "field 'listPingLun'", MyListView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivPingLu, "field 'ivPingLu' and method 'onViewClicked'");
    target.ivPingLu = Utils.castView(view, R.id.ivPingLu, "field 'ivPingLu'", ImageView.class);
    ivPingLuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    // The back button only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftBtnView = view;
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
    MorePingLunActivity target = this.target;
    // Because target is cleared before the fields, a second unbind call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.ivImage = null;
    target.tvHuDongName = null;
    target.tvHuDongMsg = null;
    target.tvDianZan = null;
    target.listPingLun = null;
    target.titleText = null;
    target.ivPingLu = null;
    target.scroll = null;

    dianZanView.setOnClickListener(null);
    dianZanView = null;
    ivPingLuView.setOnClickListener(null);
    ivPingLuView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
