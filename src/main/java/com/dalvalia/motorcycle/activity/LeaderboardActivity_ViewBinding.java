/*
 * Connects LeaderboardActivity to its layout through Butter Knife. The constructor finds the title
 * text, the RecyclerView and the empty-state layout under the source view and stores them in the
 * activity's fields. It also routes clicks on leftbtn to onViewClicked, and unbind later clears
 * all of these links.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class LeaderboardActivity_ViewBinding implements Unbinder {

    private LeaderboardActivity target;

    private View leftButton;

    @UiThread
    public LeaderboardActivity_ViewBinding(LeaderboardActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LeaderboardActivity_ViewBinding(LeaderboardActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the source view or the view is not
        // of the given type, so a layout change shows up here at bind time.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onViewClicked'");
        // The clicked view is kept so that unbind can remove the listener from it.
        leftButton = view;
        // The debouncing listener drops clicks that arrive too quickly after one it has already
        // passed on.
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
        LeaderboardActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.recycle = null;
        target.llNull = null;

        leftButton.setOnClickListener(null);
        leftButton = null;
    }
}
