/*
 * Pairs a maximum cache age in seconds with the folder name ApiClientBuilder gives that age's disk
 * cache.
 */
package com.ixvotix.dalia.network;

public enum CacheAge {
    RealConnection(0, "Real"), // no cache
    RelativeReal(60 * 5, "Relative"), // 5 minutes
    MidAge(60 * 60 * 24, "MidAge"), // 24 hours
    VeryLongAge(60 * 60 * 24 * 30, "VeryLongAge"); // 30 days
    int maxAgeSeconds;
    String label;
    CacheAge(int maxAge, String label) {
        this.maxAgeSeconds = maxAge;
        this.label = label;
    }
}
