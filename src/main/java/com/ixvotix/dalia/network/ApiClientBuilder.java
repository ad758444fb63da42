/*
 * Builds a Retrofit client for a given interface on top of OkHttp, with an optional disk cache and
 * 40-second timeouts. The calls must come in order. setCacheAge comes first, because it creates
 * the interceptor and supplies the cache folder name. applyCacheMode comes next and creates the
 * OkHttp builder. create comes last and builds the client and the Retrofit proxy. Calling create
 * without the two earlier steps meets a null builder.
 */
package com.ixvotix.dalia.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Simple helper class to create an OkHttp Retrofit-based API client with
 * support for a disk-based HTTP cache
 *
 * @param <WebInterface> The Retrofit interface of the web service
 */
public class ApiClientBuilder<WebInterface> {
    /**
     * Default read timeout of 40s
     */
    private final int readTimeoutMillis = 40 * 1000;
    /**
     * Default connect timeout of 40s
     */
    private final int connectTimeoutMillis = 40 * 1000;
    /**
     * Default disk-based cache size of 10 MiB
     */
    private final int cacheSizeBytes = 10 * 1024 * 1024;
    private Cache httpCache;
    private Context context;
    private Gson gson;
    private Class<WebInterface> apiInterface;
    private OkHttpClient.Builder clientBuilder;
    private CacheInterceptor cacheInterceptor;
    private OkHttpClient client;
    private CacheAge cacheAge;

    public ApiClientBuilder(Context context, Class<WebInterface> apiInterface) {
        this.context = context;
        this.gson = new GsonBuilder().create();
        this.apiInterface = apiInterface;
    }

    private Cache createCache(Context context) {
        // Each CacheAge gets its own folder under the app cache directory, such as "MidAge",
        // holding up to 10 MiB.
        File cacheDirectory = new File(context.getCacheDir(), cacheAge.label);
        return new Cache(cacheDirectory, cacheSizeBytes);
    }

    public ApiClientBuilder setCacheAge(CacheAge cacheAge) {
        this.cacheAge = cacheAge;
        cacheInterceptor = new CacheInterceptor(cacheAge.maxAgeSeconds);
        return this;
    }

    public ApiClientBuilder applyCacheMode(CacheMode cacheMode) {
        // The cache object is created in every mode, but it is attached to the client only when
        // useCache is true.
        httpCache = createCache(context);
        if (cacheMode.useCache
                ) {
            // A network interceptor runs only on requests that reach the network, not on responses
            // served from the cache.
            clientBuilder = new OkHttpClient.Builder()
                    .addNetworkInterceptor(cacheInterceptor)
                    .cache(httpCache);
        } else {
            clientBuilder = new OkHttpClient.Builder()
                    .addNetworkInterceptor(cacheInterceptor);
        }
        if (cacheMode.evictCache) {
            try {
                // Emptying the folder here means the first responses must come from the network;
                // an IOException is printed and the builder is still returned.
                httpCache.evictAll();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    private OkHttpClient buildClient(int readTimeoutMillis, int connectTimeoutMillis) {
        return clientBuilder
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    public WebInterface create() {
        // Each call builds a new client from the same builder, reusing its interceptor and cache.
        client = buildClient(readTimeoutMillis, connectTimeoutMillis);
        Retrofit.Builder builder = new Retrofit.Builder();
        // The "dalia.api.url" system property, when set, points the app at another server.
        builder.baseUrl(System.getProperty("dalia.api.url", "https://samplewire.example/api/"));
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        // Interface methods may return RxJava 2 types, with bodies converted by Gson; Retrofit
        // requires the base URL to end with a slash.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder.build().create(apiInterface);
    }
}
