package com.shuyu.gsyvideoplayer;

import android.widget.VideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (the registry does not serve GSYVideoPlayer). It
 * keeps the videos that StandardGSYVideoPlayer has started, so that releaseAllVideos can stop them.
 */
public class GSYVideoManager {
    private static final List<WeakReference<VideoView>> VIDEOS = new ArrayList<>();

    /** Called by StandardGSYVideoPlayer when it starts a video. */
    public static void add(VideoView videoView) {
        VIDEOS.add(new WeakReference<>(videoView));
    }

    /** Stops every started video and frees its media player. */
    public static void releaseAllVideos() {
        for (WeakReference<VideoView> reference : VIDEOS) {
            VideoView videoView = reference.get();
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
        VIDEOS.clear();
    }
}
