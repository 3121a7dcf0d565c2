/*
 * Looks up the ViewPager2 and the position TextView of a VideoShowActivity by resource id and
 * stores them in its fields, then nulls those fields on unbind so the activity no longer holds
 * them through this binding.
 */
package com.dalvalia.motorcycle.activity.now;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvalia.motorcycle.R;

public class VideoShowActivity_ViewBinding implements Unbinder {
    private VideoShowActivity target;

    @UiThread
    public VideoShowActivity_ViewBinding(VideoShowActivity target) {
        // Without an explicit root, views are searched from the activity window's decor view, so
        // the content view must already be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoShowActivity_ViewBinding(VideoShowActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager2, "field 'mViewPager'", ViewPager2.class);
        target.tvPos = Utils.findRequiredViewAsType(source, R.id.tvPos, "field 'tvPos'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoShowActivity target = this.target;
        // A second unbind fails here because target was set to null by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.tvPos = null;
    }
}
