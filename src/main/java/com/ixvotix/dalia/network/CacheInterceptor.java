package com.ixvotix.dalia.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor that lets the HTTP cache keep each response for maxAgeSeconds, whatever
 * the server said.
 */
public class CacheInterceptor implements Interceptor {

    private final int maxAgeSeconds;

    public CacheInterceptor(int maxAgeSeconds) {
        this.maxAgeSeconds = maxAgeSeconds;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request()).newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + maxAgeSeconds)
                .build();
    }
}
