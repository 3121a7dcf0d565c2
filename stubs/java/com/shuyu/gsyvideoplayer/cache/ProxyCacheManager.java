package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's ProxyCacheManager, the cache manager that caches a video while it
 * plays. The stand-in player streams through android.widget.VideoView, which keeps no cache.
 */
public class ProxyCacheManager implements ICacheManager {
}
