/*
 * Adds headers from a JSON object to each outgoing OkHttp request. The object is flattened into a
 * map by Map2StrUtil, and each entry with a non-empty key and non-null value is added with
 * addHeader, which appends to any existing header of the same name. When headers is null, the
 * request proceeds unchanged apart from a debug log of its URL.
 */
package com.bridalix.arch.hybrid.jsbridge.net

import android.text.TextUtils
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.d
import com.bridalix.arch.hybrid.jsbridge.utils.Map2StrUtil
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class NetInterceptor(val headers: JSONObject?) : Interceptor ,RDLogger{
    override val loggerTAG: String
        get() = "NetInterceptor"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        //添加头
        val builder = request.newBuilder()
        builder?.apply {
            headers?.apply {
                val headMap = Map2StrUtil.toMap(this)
                if (headMap.isNotEmpty()) {
                    for (headItem in headMap) {
                        // Values are sent as their toString form, so numbers and booleans become
                        // their text form.
                        if (!TextUtils.isEmpty(headItem.key) && headItem.value != null) {
                            addHeader(headItem.key, headItem.value.toString())
                        }
                    }
                }
            }
        }
        // Only the URL is logged, not the header values.
        d(loggerTAG, StringBuilder().append("httpLogger hybrid net set Headers [").apply {
            append(request.url())
            append("]")
        }.toString())
        return chain.proceed(builder.build())
    }
}
