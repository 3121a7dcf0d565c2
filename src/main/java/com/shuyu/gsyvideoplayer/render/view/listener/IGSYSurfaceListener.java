/*
 * Callbacks through which a render view reports its Surface becoming available, resized, updated
 * and destroyed.
 */
package com.shuyu.gsyvideoplayer.render.view.listener;

import android.view.Surface;

/**
 * Surface callback
 */
public interface IGSYSurfaceListener {

    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    boolean onSurfaceDestroyed(Surface surface);

    void onSurfaceUpdated(Surface surface);

}
