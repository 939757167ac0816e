/*
 * Rewrites every outgoing OkHttp request by first adding headers through onAttachedHeaders2 and
 * then replacing its URL with the string a subclass builds in onAttachQueryParameters2. The
 * channel given at construction selects one of two header sets. The gateway and the net service
 * router supply environment values and the risk token. Device values are read lazily once per
 * instance and reused on later requests. If either step throws IndexOutOfBoundsException or
 * NullPointerException, the original request is sent unchanged.
 */
package com.bridalix.arch.net.sign

import android.os.Build
import android.util.Log
import com.bridalix.arch.gateway.protocol.MXEnv
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.DeviceUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

abstract class AbsSign (private val channel : Int) : Interceptor {

    /**
     * Spaces are removed so the model fits as one token in the User-Agent, e.g. "Pixel 7" becomes
     * "Pixel7".
     */
    val model by lazy {
        Build.MODEL.replace(" ","")
    }

    val osVersion by lazy {
        Build.VERSION.RELEASE
    }

    val versionName by lazy {
        DeviceUtils.instance.versionName
    }

    private val versionCode by lazy {
        DeviceUtils.instance.versionCode
    }

    abstract val apiVersion: String

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only the two caught exception types fall back to the unmodified request; any other
        // exception propagates to the caller of proceed.
        return try {
            val builder = request.newBuilder()
            onAttachedHeaders2(request, builder)
            // The new URL is built from the original request, not the builder, so
            // onAttachQueryParameters2 never sees headers added above.
            chain.proceed(builder.url(onAttachQueryParameters2(request)).build())
        } catch (ex :IndexOutOfBoundsException) {
            Log.e("AbsSign", "", ex)
            chain.proceed(request)
        } catch (ex :NullPointerException) {
            Log.e("AbsSign", "", ex)
            chain.proceed(request)
        }
    }

    abstract fun onAttachQueryParameters2(request: Request): String

    open fun onAttachedHeaders2(request: Request, newRequestBuilder: Request.Builder) {
        // A risk token of 50 or more characters is sent as the literal "tokenTooLong", e.g. a
        // 64-character token is replaced, while a 49-character token is sent as is.
        var DTDToken = MXNetServiceRouter.getInstance().riskToken
        if (!DTDToken.isNullOrEmpty() && DTDToken!!.length >= 50) {
            DTDToken = "tokenTooLong"
        }
        // Auth-Token is added for both channels, but only when a user token exists.
        val appToken = AppSettings.userToken
        if (null != appToken) {
            newRequestBuilder.header("Auth-Token", appToken)
        }
        // header() replaces any earlier value with the same name, so these values win over headers
        // the caller already set.
        newRequestBuilder.header("Content-type", "application/json")
        val url = request.url().toString()
        // A URL that starts with the gateway's getXdappUrl, compared ignoring case, takes
        // precedence over the channel. Otherwise channel 1 gives "xApp" and any other channel
        // gives "akcApp".
        var akcApp: String = when {
            url.startsWith(MXGatewayRouter.getGateway().getXdappUrl(), true) -> {
                "akcAppH5"
            }
            channel == 1 -> {
                "xApp"
            }
            else -> {
                "akcApp"
            }
        }
        if (channel == 1) { // xapp
            // When there is no user token, x-app-auth-token is still sent, with an empty value.
            newRequestBuilder.header("User-Agent", "$akcApp/${versionName} (AKC;android;${osVersion};1001)")
                .header("App-DeviceID", DeviceUtils.instance.deviceId)
                .header("App-Login-Channel", akcApp)
                .header("App-Build-Version", versionCode.toString())
                .header("App-Model", model)
                .header("App-Front-Channel", "1001")
                .header("App-Version", versionName)
                .header("App-OS-Version", "android")
                .header("App-ApplicationID", DeviceUtils.instance.packageName)
                .header("x-app-auth-token", AppSettings.userToken ?: "")
                .header("live-channel", "40")
            if (!DTDToken.isNullOrEmpty()) {
                newRequestBuilder.header("DTDToken", DTDToken)
            }
        } else {
            // apiVersion comes from the subclass, so it appears both in the User-Agent and in
            // AKC-APP-API-VERSION.
            newRequestBuilder.header("User-Agent", "$model android $osVersion ${versionName} $apiVersion")
                .header("token", "YOUR_APP_TOKEN")
                .header("AKC-MODEL", model)
                .header("AKC-OS", "android")
                .header("AKC-OS-VERSION", osVersion)
                .header("AKC-APP-VERSION", versionName)
                .header("AKC-APP-API-VERSION", apiVersion)
                .header("AKC-APP-BUILD-VERSION", versionCode.toString())
                .header("AKC-DID", DeviceUtils.instance.deviceId)
                .header("AKC-APP-CHANNEL", DeviceUtils.instance.channel)
                .header("applicationId", DeviceUtils.instance.packageName)
                .header("x-auth-token", AppSettings.userToken ?: "")
                .header("live-channel", "10")
            if (!DTDToken.isNullOrEmpty()) {
                newRequestBuilder.header("dtdToken", DTDToken)
            }
            // The user token, uid and subUid are each added only when AppSettings holds a non-null
            // value.
            val token = AppSettings.userToken
            if (null != token) {
                newRequestBuilder.header("app2H5Token", token)
            }
            val uid = AppSettings.userId
            if (null != uid) {
                newRequestBuilder.header("uid", uid)
            }
            val subUid = AppSettings.subuserId
            if (null != subUid) {
                newRequestBuilder.header("subUid", subUid)
            }
            newRequestBuilder.header("APP-LOGIN-CHANNEL", akcApp)
        }
        // The env identity header is added only in the stable environment and only when an
        // identity is available; it applies to both channels.
        if (MXGatewayRouter.getGateway().getEnv() == MXEnv.ENV_STABLE) {
            val envIdentity = MXNetServiceRouter.getInstance().getEnvIdentity()
            if (envIdentity != null) {
                newRequestBuilder.header("X-Hades-Env-Identity", envIdentity)
            }
        }
    }
}
