/*
 * Builds a signed URL for each request. Fixed, user and device values are merged with the
 * request's own query parameters into a sorted map, and the URL is rebuilt from them. For POST and
 * PUT, an MD5 of the JSON body is computed. The rebuilt URL, nonce, seconds and body hash are then
 * passed to MXSecurity.signV3, and the result is appended as sign. apiVersion "2.0" feeds
 * AbsSign's non-channel-1 headers.
 */
package com.bridalix.arch.net.sign

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.net.protocol.interceptor.IMXV1Sign
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.security.MXSecurity
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.MD5Utils
import okhttp3.Request
import okio.Buffer
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

@Route("/arch/net/sign/v1")
@Export
open class MXV1Sign(channel: Int = 1) : AbsSign(channel), IMXV1Sign {

    override val apiVersion = "2.0"

    override fun init(bundle: Bundle?) {}

    /**
     * Merges fixed, user and URL query parameters in a TreeMap, so they are sorted by key and
     * joined as key=value. "&sign=" is appended last. Example: "/a?x=1" becomes
     * "/a?appid=..&noncestr=..&svs=v3&timestamp=..&x=1&sign=..".
     */
    override fun onAttachQueryParameters2(request: Request): String {
        // Stays empty for methods other than POST or PUT and for non-JSON bodies that have a
        // content type.
        var signBodyMD5 = ""
        val uuid = UUID.randomUUID().toString()
        // The nonce is the first 6 hex characters of a random UUID, and the same value is passed
        // to signV3.
        val random = uuid.replace("-", "").substring(0, 6)
        // Integer division drops the remainder, e.g. a server time of 5123 becomes "5".
        val sec = (MXNetServiceRouter.getInstance().getServerTime() / 1000).toString()

        // Natural String ordering is case-sensitive, so uppercase sorts first, e.g. "userId" comes
        // before "userid".
        val queryParams: TreeMap<String?, String?> = TreeMap()
        queryParams["svs"] = "v3"
        queryParams["noncestr"] = random
        queryParams["timestamp"] = sec
        val deviceId = DeviceUtils.instance.deviceId
        // did is left out when the device id is null or empty.
        if (TextUtils.isEmpty(deviceId).not()) {
            queryParams["did"] = deviceId
        }
        val appId = MXSecurity.getAppId()
        queryParams["appid"] = appId
        val token = AppSettings.userToken
        if (!token.isNullOrEmpty()) {
            queryParams["token"] = token
        }
        val userId = AppSettings.userId
        if (!userId.isNullOrEmpty()) {
            queryParams["userid"] = userId
            queryParams["userId"] = userId
        }
        val subUserId = AppSettings.subuserId
        if (!subUserId.isNullOrEmpty()) {
            queryParams["subuserid"] = subUserId
        }
        val uri = Uri.parse(request.url().toString())
        val names = uri.queryParameterNames
        for (name in names) {
            // A URL parameter overrides a default with the same name. Only the first value of a
            // repeated name is kept, and it is appended re-encoded.
            val pamValue = uri.getQueryParameter(name) ?: continue
            queryParams[name] = Uri.encode(pamValue)
        }
        // The map always holds svs, noncestr, timestamp and appid, so "?" is always added. The URL
        // fragment is not carried over, while the authority keeps any port.
        val url = "${uri.scheme}://${uri.authority}${uri.path}${if (queryParams.isEmpty()) ("") else "?"}"
        val sb = StringBuilder(url)
        var index = 0
        // Both branches produce the same key=value join in key order; only the way they iterate
        // differs.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            for ((key, value) in queryParams) {
                sb.append("${if (index == 0) ("") else "&"}$key=$value")
                index++
            }
        } else {
            val set = queryParams.keys
            for (key in set) {
                val value = queryParams[key]
                sb.append("${if (index == 0) ("") else "&"}$key=$value")
                index++
            }
        }

        // A failure while reading the body is logged, and signing continues with whatever hash was
        // set.
        try {
            val method = request.method()

            if (method.equals("POST", true) || method.equals("PUT", true)) {
                val requestBody = request.body()
                val mediaType = requestBody?.contentType()

                // A POST or PUT with no body, or with a body that has no content type, is signed
                // with the MD5 of the empty string.
                if (null != requestBody && null != mediaType) {
                    // 仅 JSON 类型的请求体参与签名，其他类型保持为空
                    if (mediaType.type().equals("application", true) && mediaType.subtype().equals("json", true)) {
                        val buffer = Buffer()
                        requestBody.writeTo(buffer)
                        val requestBodyStr = buffer.readUtf8()
                        // The hash is taken over the body's UTF-8 text and lowercased with
                        // Locale.ROOT, so the result does not depend on the device locale.
                        signBodyMD5 = MD5Utils.instance.md5(requestBodyStr).lowercase(Locale.ROOT)
                    }
                } else {
                    signBodyMD5 = MD5Utils.instance.md5("").lowercase(Locale.ROOT)
                }
            }

        } catch (ex: Exception) {
            Log.e("MXV1Sign", "", ex)
        }

        // The sign is computed over the URL without the sign parameter, and only then appended as
        // the last parameter.
        val sign = MXSecurity.signV3(sb.toString(), random, sec, signBodyMD5)
        sb.append("&sign=")
        sb.append(sign)
        return sb.toString()
    }
}
