package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

/**
 * Binds DrivingSchoolActivity's title, city and licence-type lines and WebView and sends the back
 * and licence-type clicks to onViewClicked.
 */
public class DrivingSchoolActivity_ViewBinding implements Unbinder {
  private DrivingSchoolActivity target;

  private View tvDrivingTypeView;

  private View leftbtnView;

  @UiThread
  public DrivingSchoolActivity_ViewBinding(DrivingSchoolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrivingSchoolActivity_ViewBinding(final DrivingSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvDrivingCity = Utils.findRequiredViewAsType(source, R.id.tv_driving_city, "field 'tvDrivingCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_driving_type, "field 'tvDrivingType' and method 'onViewClicked'");
    target.tvDrivingType = Utils.castView(view, R.id.tv_driving_type, "field 'tvDrivingType'", TextView.class);
    tvDrivingTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webDriving = Utils.findRequiredViewAsType(source, R.id.web_driving, "field 'webDriving'", WebView.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    leftbtnView = view;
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
    DrivingSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.tvDrivingCity = null;
    target.tvDrivingType = null;
    target.webDriving = null;

    tvDrivingTypeView.setOnClickListener(null);
    tvDrivingTypeView = null;
    leftbtnView.setOnClickListener(null);
    leftbtnView = null;
  }
}
