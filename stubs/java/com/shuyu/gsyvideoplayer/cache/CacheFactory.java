package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's CacheFactory: it remembers which cache manager class the app
 * chose. The stand-in player streams through android.widget.VideoView and reads no cache.
 */
public class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> managerClass) {
        cacheManager = managerClass;
    }
}
