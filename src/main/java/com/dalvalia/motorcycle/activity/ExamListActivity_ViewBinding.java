/*
 * Wires ExamListActivity's views and clicks. The one-argument constructor uses the window's decor
 * view as the search root. The two-argument constructor looks up the three fields by id and gives
 * the back and practise buttons debouncing listeners that forward to onClick. unbind clears the
 * fields and listeners and accepts only one call.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dalvalia.motorcycle.R;

public class ExamListActivity_ViewBinding implements Unbinder {
    private ExamListActivity target;

    /**
     * The leftbtn view, kept so unbind can remove its listener.
     */
    private View view2131296695;

    /**
     * The tv_practise view, kept so unbind can remove its listener.
     */
    private View view2131297385;

    @UiThread
    public ExamListActivity_ViewBinding(ExamListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamListActivity_ViewBinding(final ExamListActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.recyview = Utils.findRequiredViewAsType(source, R.id.recyview, "field 'recyview'", XRecyclerView.class);
        target.noitemview = Utils.findRequiredViewAsType(source, R.id.noitemview, "field 'noitemview'", LinearLayout.class);
        // This button is looked up only for its click, because no field in the activity holds it.
        view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
        view2131296695 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_practise, "method 'onClick'");
        view2131297385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamListActivity target = this.target;
        // Throws on a second call, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.recyview = null;
        target.noitemview = null;

        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131297385.setOnClickListener(null);
        view2131297385 = null;
    }
}
