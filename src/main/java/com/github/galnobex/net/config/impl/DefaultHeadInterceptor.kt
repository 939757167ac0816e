/*
 * Rebuilds each outgoing request with its same method and body and passes it down the OkHttp chain
 * unchanged.
 */
package com.github.galnobex.net.config.impl

import okhttp3.Interceptor
import okhttp3.Response

class DefaultHeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val request = original.newBuilder()
                .method(original.method(), original.body())
                .build()
        return chain.proceed(request)
    }
}
