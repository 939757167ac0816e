/*
 * Supplies fixed network settings through INetConfig: debug on, zero timeout and retry count, an
 * empty base URL, and null for the converter factory, call adapter factory and cache. Each call to
 * getInterceptor builds a new DefaultHeadInterceptor.
 */
package com.github.galnobex.net.config.impl

import com.github.galnobex.net.config.INetConfig

import okhttp3.Cache
import okhttp3.Interceptor

import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * This is a default net config with okhttp.cache retrofit.converter... Nullable
 */
class DefaultNetConfig : INetConfig {
    override fun isDebug(): Boolean {
        return true
    }

    override fun getTimeout(): Int {
        return 0
    }

    override fun getRetryCount(): Int {
        return 0
    }

    override fun getInterceptor(): Interceptor {
        return DefaultHeadInterceptor()
    }

    override fun getConverterFactory(): Converter.Factory? {
        return null
    }

    override fun getCallAdapterFactory(): CallAdapter.Factory? {
        return null
    }

    override fun getBaseUrl(): String {
        return ""
    }

    override fun getCache(): Cache? {
        return null
    }

}
