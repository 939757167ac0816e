/*
 * The settings a network setup reads from one object: timeout, retry count, base URL, an
 * interceptor, a cache, optional Retrofit converter and call adapter factories, and a debug flag.
 * Implementations may return null from the two factory getters, but never from the base URL or
 * interceptor getters.
 */
package com.github.galnobex.net.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Cache;
import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

public interface INetConfig {
    int getTimeout();



    @Nullable
    Converter.Factory getConverterFactory();

    @Nullable
    CallAdapter.Factory getCallAdapterFactory();

    @NonNull
    String getBaseUrl();

    int getRetryCount();

    @NonNull
    Interceptor getInterceptor();

    Cache getCache();

    /**
     * 是否是调试模式
     *
     * @return true/false
     */
    boolean isDebug();
}
