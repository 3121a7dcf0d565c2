package com.dalvalia.motorcycle.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvalia.motorcycle.utils.StatusBarUtil;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Base of the video screens. It sets the layout from getLayoutResId, then calls initView, and
 * ties the player held in mVideoView (which the subclass creates) to the screen's life: paused in
 * the background, resumed in front, released on destroy; back leaves full screen first.
 */
public abstract class BaseActivity<T extends VideoView> extends AppCompatActivity {

    protected T mVideoView;

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        initView();
    }

    protected void initView() {
    }

    /**
     * Lays the content out under a transparent status bar.
     */
    protected void setStatusBarTransparent() {
        StatusBarUtil.setTranslucentStatus(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
