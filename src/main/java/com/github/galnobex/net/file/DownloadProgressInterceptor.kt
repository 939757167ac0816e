/*
 * Passes each request on, then wraps the response body in FileResponseBody without a progress
 * listener, so no progress is reported.
 */
package com.github.galnobex.net.file

import okhttp3.Interceptor
import okhttp3.Response

class DownloadProgressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain?): Response {
        val originResponse = chain!!.proceed(chain.request())
        return originResponse.newBuilder().body(FileResponseBody(originResponse.body(), null)).build()
    }
}
