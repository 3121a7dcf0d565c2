/*
 * Fills SettingActivity's three view fields from a root view and forwards debounced back-button
 * clicks to the activity's no-argument onViewClicked. unbind nulls those fields, detaches the
 * listener and marks the binding cleared, so it must be called at most once, after the
 * constructor.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;
import com.suke.widget.SwitchButton;

/**
 * Binds SettingActivity's title and two switches and sends leftbtn clicks to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Held only so unbind can detach the listener, since the activity has no field for leftbtn.
   */
  private View leftbtnView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is searched, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.switchLocation = Utils.findRequiredViewAsType(source, R.id.switch_location, "field 'switchLocation'", SwitchButton.class);
    target.switchSaveCity = Utils.findRequiredViewAsType(source, R.id.switch_save_city, "field 'switchSaveCity'", SwitchButton.class);
    // Found without a cast because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A null target means unbind already ran. Throwing makes a repeated call fail loudly instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.switchLocation = null;
    target.switchSaveCity = null;

    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
