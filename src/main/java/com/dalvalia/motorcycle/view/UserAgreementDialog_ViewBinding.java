/*
 * ButterKnife binding for UserAgreementDialog's click handler. It finds four views by id and
 * routes each click through a debouncing listener to onViewClicked, which tells the views apart by
 * id. It keeps each view so that unbind can detach the listeners and drop the references. unbind
 * may run only once.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class UserAgreementDialog_ViewBinding implements Unbinder {
  private UserAgreementDialog target;

  /**
   * These are kept only so that unbind can clear each view's listener.
   */
  private View yhxyView;
  private View yszcView;
  private View btnNextView;
  private View tvLiulanView;

  @UiThread
  public UserAgreementDialog_ViewBinding(UserAgreementDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementDialog_ViewBinding(final UserAgreementDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming onViewClicked, when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.yhxy, "method 'onViewClicked'");
    yhxyView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on btn_next does not
    // post ApplyPermission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yszc, "method 'onViewClicked'");
    yszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liulan, "method 'onViewClicked'");
    tvLiulanView = view;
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
    // A second unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching a dialog whose binding has been cleared.
    yhxyView.setOnClickListener(null);
    yhxyView = null;
    yszcView.setOnClickListener(null);
    yszcView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvLiulanView.setOnClickListener(null);
    tvLiulanView = null;
  }
}
