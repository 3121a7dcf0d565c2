/*
 * Connects MyInfoActivity to its layout. The constructor looks up the avatar, four profile labels
 * and the title in the source view, which defaults to the window's decor view, and writes them
 * into the activity's fields. It then routes the back button and five profile rows to
 * onViewClicked through debouncing listeners. unbind nulls those fields and detaches the back
 * button's listener.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds six views and the click handler of the back button and the rows. unbind() may run only once.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * The only click target kept in a field, so unbind can detach its listener. The row views are
   * found and wired in the loop but not stored.
   */
  private View leftBtnView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws an exception that names the quoted field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows go to the same handler, which dispatches on the clicked view's id.
    for (int id : new int[] {R.id.rl_avatar, R.id.rl_name, R.id.rl_sex, R.id.rl_location, R.id.rl_brief}) {
      Utils.findRequiredView(source, id, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // Clearing target before the fields makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvLocation = null;
    target.tvBrief = null;
    target.titleText = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
  }
}
