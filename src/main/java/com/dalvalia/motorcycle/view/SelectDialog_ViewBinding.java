/*
 * Binds SelectDialog's two option views and sends a click on either to its onViewClicked, undoing
 * both in unbind. The option views are also held in this class's view fields, so unbind can detach
 * their listeners after clearing the dialog's fields.
 */
package com.dalvalia.motorcycle.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class SelectDialog_ViewBinding implements Unbinder {
    private SelectDialog target;

    private View view7f090445;
    private View view7f0904a3;

    @UiThread
    public SelectDialog_ViewBinding(SelectDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDialog_ViewBinding(final SelectDialog target, View source) {
        this.target = target;

        View view;
        // Throws if tv_man is not found under source or is not a TextView, naming the field and
        // method.
        view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
        target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
        view7f090445 = view;
        // Debounced, so a tap arriving before the previous one is handled is dropped; both options
        // share onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
        target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
        view7f0904a3 = view;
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
        SelectDialog target = this.target;
        // A repeat unbind throws instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMan = null;
        target.tvWoman = null;

        // Removing the listeners drops their captured reference to the dialog.
        view7f090445.setOnClickListener(null);
        view7f090445 = null;
        view7f0904a3.setOnClickListener(null);
        view7f0904a3 = null;
    }
}
