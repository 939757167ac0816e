/*
 * Interceptor for IM requests, registered under a route, that stamps each request with fixed
 * client headers and per-call values. A new random UUID requestId and the router's server time are
 * set on every call. Authorization is added only when the IM token is non-empty. init does
 * nothing, so the interceptor needs no setup before use.
 */
package com.bridalix.arch.net.sign

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.net.protocol.interceptor.IIMSign
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.util.UUID

@Route("/arch/net/imsign")
@Export
class IMSign : IIMSign {

    override fun init(bundle: Bundle?) {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        requestBuilder.let {
            it.header("channel", "android")
            it.header("clientId", DeviceUtils.instance.deviceId)
            it.header("clientVersion", DeviceUtils.instance.versionName)
            it.header("clientVersionCode", DeviceUtils.instance.versionCode.toString())
            it.header("Content-Type", "application/json;")
            it.header("requestId", UUID.randomUUID().toString())
            // The server time is passed as returned by the router, without the division by 1000
            // that MXV1Sign applies.
            it.header("timestamp", MXNetServiceRouter.getInstance().getServerTime().toString())
            val token = MXNetServiceRouter.getInstance().getImToken()
            if (!token.isNullOrEmpty()) {
                it.header("Authorization", token!!)
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
