/*
 * Connects FeedbackActivity's text box and title to its fields, and sends taps on submit and back
 * through debouncing listeners to onClick. The one-argument constructor searches the window's
 * decor view. unbind reverses both steps and throws if called again.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * The tv_submit view, kept so unbind can detach its listener.
     */
    private View view2131297427;

    /**
     * The leftbtn view, kept so unbind can detach its listener.
     */
    private View view2131296695;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.mEdtFeedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'mEdtFeedback'", EditText.class);
        target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTvTitleText'", TextView.class);
        // Neither button has a field in the activity, so these stored references are the only way
        // unbind reaches them.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view2131297427 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.leftbtn, "method 'onClick'");
        view2131296695 = view;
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
        FeedbackActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdtFeedback = null;
        target.mTvTitleText = null;

        view2131297427.setOnClickListener(null);
        view2131297427 = null;
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
    }
}
