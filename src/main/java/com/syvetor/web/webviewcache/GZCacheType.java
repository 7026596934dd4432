package com.syvetor.web.webviewcache;

/** How an H5 page's resources are cached: the normal HTTP caching, or always from the cache (review builds). */
public enum GZCacheType {
    NORMAL,
    GZ_REVIEW_FORCE
}
