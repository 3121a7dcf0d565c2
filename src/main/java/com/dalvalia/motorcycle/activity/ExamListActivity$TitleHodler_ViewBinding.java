/*
 * Binds the three views of one list row to a TitleHodler and later clears them. The constructor
 * looks up each view by id inside the row's root and throws if any view is missing or has the
 * wrong type. unbind undoes those assignments.
 */
package com.dalvalia.motorcycle.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class ExamListActivity$TitleHodler_ViewBinding implements Unbinder {
    private ExamListActivity.TitleHodler target;

    @UiThread
    public ExamListActivity$TitleHodler_ViewBinding(ExamListActivity.TitleHodler target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTextNum = Utils.findRequiredViewAsType(source, R.id.view, "field 'mTextNum'", TextView.class);
        target.mTvArrow = Utils.findRequiredViewAsType(source, R.id.iv_aarow, "field 'mTvArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamListActivity.TitleHodler target = this.target;
        // A second unbind call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTextNum = null;
        target.mTvArrow = null;
    }
}
