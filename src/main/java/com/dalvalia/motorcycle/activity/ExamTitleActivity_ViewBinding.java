/*
 * Connects ExamTitleActivity's views and clicks. The constructor finds eleven fields by id under
 * the source view, which is the decor view in the one-argument form. It gives the back, transcript
 * and start buttons debouncing listeners that forward to onClick. The back and transcript buttons
 * are both fields and click targets, so each is found once and then cast to its field type. unbind
 * sets every field to null, detaches the three listeners and rejects a second call.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class ExamTitleActivity_ViewBinding implements Unbinder {
    private ExamTitleActivity target;

    /**
     * The leftbtn view, kept so unbind can detach its listener.
     */
    private View view2131296695;

    /**
     * The tv_edit view, kept so unbind can detach its listener.
     */
    private View view2131297274;

    /**
     * The tv_open view. It has no field in the activity, so this reference is the only way unbind
     * reaches it.
     */
    private View view2131297366;

    @UiThread
    public ExamTitleActivity_ViewBinding(ExamTitleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExamTitleActivity_ViewBinding(final ExamTitleActivity target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.leftbtn, "field 'leftbtn' and method 'onClick'");
        // castView checks that the view found above is a RelativeLayout and throws with the field
        // name if it is not, so one lookup serves both the field and the listener.
        target.leftbtn = Utils.castView(view, R.id.leftbtn, "field 'leftbtn'", RelativeLayout.class);
        view2131296695 = view;
        // Every tap is forwarded to the same onClick, which uses the view id to tell the buttons
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tvCx'", TextView.class);
        target.tvTs = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tvTs'", TextView.class);
        target.mtfs = Utils.findRequiredViewAsType(source, R.id.mtfs, "field 'mtfs'", TextView.class);
        target.tvZjs = Utils.findRequiredViewAsType(source, R.id.tv_zjs, "field 'tvZjs'", TextView.class);
        target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
        // Same pattern as leftbtn: a single lookup, cast to TextView for the field and reused for
        // the click listener.
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        view2131297274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_open binds only the click; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_open, "method 'onClick'");
        view2131297366 = view;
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
        ExamTitleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.mTvType = null;
        target.leftbtn = null;
        target.tvCx = null;
        target.tvTs = null;
        target.mtfs = null;
        target.tvZjs = null;
        target.tvIcon = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvEdit = null;

        // Removes the listeners so that, after unbind, these views no longer hold the activity
        // through them.
        view2131296695.setOnClickListener(null);
        view2131296695 = null;
        view2131297274.setOnClickListener(null);
        view2131297274 = null;
        view2131297366.setOnClickListener(null);
        view2131297366 = null;
    }
}
