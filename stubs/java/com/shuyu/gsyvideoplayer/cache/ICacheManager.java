package com.shuyu.gsyvideoplayer.cache;

/**
 * Stand-in for GSYVideoPlayer's ICacheManager: the type of the cache managers that CacheFactory
 * takes.
 */
public interface ICacheManager {
}
