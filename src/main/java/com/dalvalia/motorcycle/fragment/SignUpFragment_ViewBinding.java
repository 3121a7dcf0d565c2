/*
 * Binds SignUpFragment's refresh layout, list and city label from an inflated view, and routes
 * taps on the label to clickAddress through a debouncing listener. unbind reverses this: it nulls
 * the three fields and removes the listener. It throws IllegalStateException if called a second
 * time.
 */
package com.dalvalia.motorcycle.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dalvalia.motorcycle.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View view7f090485;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field given here, if the id is missing from the layout or the
    // view has the wrong type.
    target.refreshLayout_sign_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout_sign_list, "field 'refreshLayout_sign_list'", SmartRefreshLayout.class);
    target.list_sign = Utils.findRequiredViewAsType(source, R.id.list_sign, "field 'list_sign'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_address, "field 'tv_sign_address' and method 'clickAddress'");
    target.tv_sign_address = Utils.castView(view, R.id.tv_sign_address, "field 'tv_sign_address'", TextView.class);
    view7f090485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call fails the check above.
    this.target = null;

    target.refreshLayout_sign_list = null;
    target.list_sign = null;
    target.tv_sign_address = null;

    view7f090485.setOnClickListener(null);
    view7f090485 = null;
  }
}
