package com.dalvalia.motorcycle.video.widget.controller;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * Controller of the swipe player. It has no views of its own: the page overlay that the activity
 * adds for the playing page is its only component, and adding a page's overlay drops the previous
 * page's. It plays on any network, since the feed has no mobile-data prompt.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void addControlComponent(IControlComponent component, boolean isDissociate) {
        if (isDissociate) {
            removeAllDissociateComponents();
        }
        super.addControlComponent(component, isDissociate);
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }
}
