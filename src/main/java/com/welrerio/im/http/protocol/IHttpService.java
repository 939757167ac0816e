/*
 * Contract for building Retrofit API objects over a configurable interceptor chain, exposed as a
 * route service. The setters return the service itself for chaining, and getOkHttpClient exposes
 * the underlying OkHttp client. A null passed to addInterceptor may have a special meaning in
 * implementations.
 */
package com.welrerio.im.http.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.Nullable;

public interface IHttpService extends IRouteService {
    /**
     * 若没调用该方法，会使用 HttpLoggingInterceptor，并设置日志输出级别为 Level.BODY
     * @param loggingInterceptor 自定义日志拦截器
     * @return IHttpService
     */
    IHttpService setLoggingInterceptor(HttpLoggingInterceptor loggingInterceptor);

    HttpLoggingInterceptor getLoggingInterceptor();

    IHttpService addInterceptor(Interceptor interceptor);

    <T> T createApi(Class<T> clazz);

    <T> T createApi(String baseUrl, Class<T> clazz);

    OkHttpClient getOkHttpClient();
    
    /**
     * 初始化回调
     * @param arguments 参数
     */
    @Override
    void init(@Nullable Bundle arguments);
}
