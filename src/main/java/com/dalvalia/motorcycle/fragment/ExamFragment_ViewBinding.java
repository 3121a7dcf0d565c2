/*
 * Connects ExamFragment's pager, tab strip and city label to views in the given root and routes
 * clicks on the label to clickAddress. unbind reverses this by nulling the three fields and
 * removing the click listener; it may run once, and a second call throws.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.view.MyViewPager;

public class ExamFragment_ViewBinding implements Unbinder {
  private ExamFragment target;

  /**
   * Held here so unbind can still detach the listener after the fragment's own field has been
   * cleared.
   */
  private View tvSignAddressView;

  @UiThread
  public ExamFragment_ViewBinding(final ExamFragment target, View source) {
    this.target = target;

    target.vpExam = Utils.findRequiredViewAsType(source, R.id.vp_exam, "field 'vpExam'", MyViewPager.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mTitleLayout'", SlidingTabLayout.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_sign_address, "field 'tv_sign_address' and method 'clickAddress'");
    target.tv_sign_address = Utils.castView(view, R.id.tv_sign_address, "field 'tv_sign_address'", TextView.class);
    tvSignAddressView = view;
    // The debouncing listener drops a click that closely follows another, so a quick double tap
    // calls clickAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpExam = null;
    target.mTitleLayout = null;
    target.tv_sign_address = null;

    // Removing the listener stops the label from calling into a fragment whose bindings are gone.
    tvSignAddressView.setOnClickListener(null);
    tvSignAddressView = null;
  }
}
