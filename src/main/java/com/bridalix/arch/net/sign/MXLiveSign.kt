/*
 * Extends MXV1Sign with a default channel of 1, so it keeps the V1 signed URL and the channel-1
 * header set, and adds live-specific client headers afterwards.
 */
package com.bridalix.arch.net.sign

import android.os.Build
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.net.protocol.interceptor.IMXLiveSign
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import okhttp3.Request

/**
 * Live 签名类
 */
@Route("/arch/net/sign/live")
@Export
open class MXLiveSign(channel: Int = 1) : MXV1Sign(channel), IMXLiveSign {

    override fun onAttachedHeaders2(request: Request, newRequestBuilder: Request.Builder) {
        super.onAttachedHeaders2(request, newRequestBuilder)

        // addHeader appends rather than replaces, so the request carries the User-Agent set by
        // AbsSign as well as this one.
        newRequestBuilder.addHeader("Connection", "close")
            .addHeader("Accept", "*/*")
            .addHeader("Cache-Control", "no-cache")
            .addHeader("source", "Android")
            .addHeader("User-Agent", "${Build.MODEL} Android ${Build.VERSION.SDK_INT}")
            .addHeader("user-id", AppSettings.userId ?: "")
            .addHeader("client-imei", DeviceUtils.instance.deviceId)
            .addHeader("client-model", "${Build.MODEL}")
            .addHeader("client-brand", "${Build.BRAND}")
            .build()
    }
}
