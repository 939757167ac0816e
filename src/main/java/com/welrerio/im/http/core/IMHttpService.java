/*
 * Route service that turns a Retrofit interface into a working client. createApi assembles a fresh
 * OkHttpClient with fixed timeouts, the logging interceptor and the collected interceptors. It
 * then builds Retrofit with a fastjson converter and an RxJava2 call adapter. Interceptors and the
 * logging interceptor must be set before createApi, since each client takes them in when it is
 * built. getOkHttpClient returns the client from the latest createApi call.
 */
package com.welrerio.im.http.core;

import android.os.Bundle;

import okhttp.log.OkHttpLogger;

import cn.altavik.android.rudolph.IRouteService;
import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.http.protocol.IHttpService;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Export
@Route("/im/http")
public class IMHttpService implements IHttpService, IRouteService {
    private List<Interceptor> interceptors = new ArrayList<>();
    /**
     * Logs full bodies by default. Setting it to null leaves logging out of clients built
     * afterwards.
     */
    private HttpLoggingInterceptor loggingInterceptor =
            new HttpLoggingInterceptor(OkHttpLogger.INSTANCE).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * Null until the first createApi call, then replaced by each new call.
     */
    private OkHttpClient okHttpClient;
    /**
     * OkHttpClient连接超时时间
     */
    public static final int CONNECTION_TIMEOUT = 8;
    /**
     * OkHttpClient写网络操作超时时间
     */
    public static final int WRITE_TIMEOUT = 10;
    /**
     * OkHttpClient读网络操作超时时间
     */
    public static final int READ_TIMEOUT = 10;

    @Override
    public IHttpService setLoggingInterceptor(HttpLoggingInterceptor loggingInterceptor) {
        this.loggingInterceptor = loggingInterceptor;
        return this;
    }

    @Override
    public HttpLoggingInterceptor getLoggingInterceptor() {
        return loggingInterceptor;
    }

    @Override
    public IHttpService addInterceptor(Interceptor interceptor) {
        // A null argument discards every interceptor added so far instead of adding one.
        if (interceptor == null) {
            interceptors = new ArrayList<>();
            return this;
        }
        interceptors.add(interceptor);
        return this;
    }

    @Override
    public <T> T createApi(final Class<T> clazz) {
        return createApi(clazz);
    }

    @Override
    public <T> T createApi(final String baseUrl, final Class<T> clazz) {
        //OkHttpClientBuilder
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                // 连接超时时间
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                // 写网络操作超时时间
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                // 读网络操作超时时间
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        // Added as a network interceptor, so it sees the request after the application
        // interceptors and OkHttp's own header handling have run.
        if (loggingInterceptor != null) {
            httpClientBuilder.addNetworkInterceptor(loggingInterceptor);
        }
        if (interceptors != null) {
            // Application interceptors run in the order they were added.
            for (final Interceptor interceptor : interceptors) {
                httpClientBuilder.addInterceptor(interceptor);
            }
        }
        okHttpClient = httpClientBuilder.build();
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addConverterFactory(Retrofit2ConverterFactory.create());
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofitBuilder.client(okHttpClient);
        // Retrofit rejects a base URL whose path does not end in a slash.
        retrofitBuilder.baseUrl(baseUrl);
        final T service = retrofitBuilder.build().create(clazz);
        return service;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    @Override
    public void init(Bundle arguments) {

    }

}
