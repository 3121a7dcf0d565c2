/*
 * Binds the views of an ErrorDetialFragment from a root view and routes taps on the btn_jiexi
 * button to the fragment's onClick. The constructor assigns each view field and keeps the button,
 * and unbind reverses this by nulling the fields and clearing the listener. The target field
 * doubles as the bound flag, so unbind can succeed only once.
 */
package com.dalvalia.motorcycle.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvalia.motorcycle.R;

public class ErrorDetialFragment_ViewBinding implements Unbinder {
  private ErrorDetialFragment target;

  /**
   * Saved so that unbind can detach the listener; the fragment's own field is nulled before that
   * happens.
   */
  private View btnJiexiView;

  @UiThread
  public ErrorDetialFragment_ViewBinding(final ErrorDetialFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", XRecyclerView.class);
    target.tvJixie = Utils.findRequiredViewAsType(source, R.id.tv_jixie, "field 'tvJixie'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_jiexi, "field 'mBtnJiexi' and method 'onClick'");
    // castView checks that the view found for btn_jiexi is a CheckedTextView and fails with the
    // given description if it is not.
    target.mBtnJiexi = Utils.castView(view, R.id.btn_jiexi, "field 'mBtnJiexi'", CheckedTextView.class);
    btnJiexiView = view;
    // The debouncing listener lets one click through per handling cycle, so quick repeated taps do
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'mTitleImg'", ImageView.class);
    target.mTvErrotAnswer = Utils.findRequiredViewAsType(source, R.id.tv_error_answer, "field 'mTvErrotAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorDetialFragment target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyview = null;
    target.tvJixie = null;
    target.mBtnJiexi = null;
    target.mTitleImg = null;
    target.mTvErrotAnswer = null;

    // Clearing the listener breaks the link from the button back to the fragment, which the
    // anonymous listener captured.
    btnJiexiView.setOnClickListener(null);
    btnJiexiView = null;
  }
}
