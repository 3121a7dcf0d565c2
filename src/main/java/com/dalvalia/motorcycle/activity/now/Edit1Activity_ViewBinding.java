/*
 * Connects Edit1Activity to its layout and later undoes that in unbind. It looks up the title and
 * edit-box views and wires the back and save views to onViewClicked. A lookup throws if its view
 * is missing from the layout, and unbind can run only once.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class Edit1Activity_ViewBinding implements Unbinder {
  private Edit1Activity target;

  private View view2131297407;

  private View view2131296695;

  @UiThread
  public Edit1Activity_ViewBinding(Edit1Activity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has set
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Edit1Activity_ViewBinding(final Edit1Activity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
    view2131296695 = view;
    // The debounced listener suppresses repeat clicks that arrive in quick succession, so a double
    // tap on save does not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view2131297407 = view;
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
    Edit1Activity target = this.target;
    // A second unbind throws here. Clearing target right after this check is what marks the
    // binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.etNote = null;

    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131297407.setOnClickListener(null);
    view2131297407 = null;
  }
}
