package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's CacheFactory, where the app chooses the cache manager class. The
 * stand-in player streams through android.widget.VideoView and reads no cache, so the choice
 * changes nothing.
 */
public class CacheFactory {
    public static void setCacheManager(Class<? extends ICacheManager> managerClass) {
    }
}
