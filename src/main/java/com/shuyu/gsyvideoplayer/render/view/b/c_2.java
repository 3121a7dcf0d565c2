package com.shuyu.gsyvideoplayer.render.view.b;

import android.view.Surface;

/**
 * Surface callback
 */
public interface c_2 {

    void a(Surface surface);

    void f(Surface surface, int width, int height);

    boolean g(Surface surface);

    void i(Surface surface);

}
