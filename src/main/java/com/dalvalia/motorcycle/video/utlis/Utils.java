package com.dalvalia.motorcycle.video.utlis;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * View helpers of the video screens.
 */
public class Utils {

    /**
     * Detaches the view from its parent, if it has one, so it can be added to another container.
     */
    public static void removeViewFormParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
