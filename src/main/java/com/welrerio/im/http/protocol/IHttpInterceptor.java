/*
 * Contract for a header-adding OkHttp interceptor that can also be opened as a route service.
 * addHeader returns the interceptor itself for chaining.
 */
package com.welrerio.im.http.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import java.util.Map;

import okhttp3.Interceptor;

import org.jetbrains.annotations.Nullable;

public interface IHttpInterceptor extends Interceptor, IRouteService {
    IHttpInterceptor addHeader(String key, String value);

    Map<String, String> getHeaders();
    
    @Override
    void init(@Nullable Bundle arguments);
}
