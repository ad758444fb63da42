/*
 * Flags read by ApiClientBuilder.applyCacheMode: useCache attaches the disk cache, and evictCache
 * empties it before use.
 */
package com.ixvotix.dalia.network;

public enum CacheMode {
    CacheForceRefresh(true, true), FromCache(true, false), NoCache(false, false);
    boolean useCache;
    boolean evictCache;
    CacheMode(boolean useCache, boolean evictCache) {
        this.useCache = useCache;
        this.evictCache = evictCache;
    }
}
