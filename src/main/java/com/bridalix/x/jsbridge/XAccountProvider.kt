/*
 * Gathers device, channel and account fields from the app settings into one string-keyed map and
 * returns it to the web page through the JS callback. Null account values become empty strings, so
 * the page always gets those keys. Only the user-id pair and the tracking session id are left out
 * when they are absent.
 */
package com.bridalix.x.jsbridge

import android.util.Base64

import com.bridalix.arch.hybrid.jsbridge.MXInfoProvider_
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.x.settings.protocol.XAppSettingsRouter

open class XAccountProvider : MXInfoProvider_() {

    override fun rejectAccountInfo(callback: JSCallback) {
        val params = HashMap<String, Any>()
        params["did"] = DeviceUtils.deviceId
        params["channel"] = DeviceUtils.channel
        params["appID"] = "xApp"
        val provider = XAppSettingsRouter.getAppSettings()
        val userId = provider.userId
        // For a null or empty id, both userID and userIDbase64 are left out. For id 42 the encoded
        // text is "userid=42", and NO_WRAP keeps the Base64 output on one line.
        if (userId != null && userId.isNotEmpty()) {
            params["userID"] = userId
            val base64 = "userid=$userId".toByteArray()
            params["userIDbase64"] = Base64.encodeToString(base64, Base64.NO_WRAP)
        }
        params["usercode"] = ""
        params["token"] = provider.token ?: ""
        params["nickname"] = provider.nickName ?: ""
        params["avatar"] = provider.avatar ?: ""
        params["subUserId"] = provider.accessKey ?: ""
        params["commonUserId"] = provider.commonUserId ?: ""
        params["sellerId"] = provider.sellerId ?: ""
        params["reSellerId"] = provider.reSellerId ?: ""
        // The string template turns the value into text whatever its type, so this key is never
        // null.
        params["currentRoleType"] = "${provider.loginType}"
        params["akcMemberUserId"] = provider.akcMemberUserId ?: ""
        params["tenantId"] = provider.tenantId ?: ""
        params["level"] = "${provider.level}"
        params["shopId"] = provider.shopId ?: ""
        params["shopLogoUrl"] = ""
        params["shopName"] = provider.shopName ?: ""

        context?.let {
            val trackSessionId = Mark.getInstance().getProperty(it, "\$session_id")
            if (trackSessionId != null) {
                // 绑定 trackSessionId
                params["trackSessionId"] = trackSessionId.toString()
            }
        }
        callback.onSuccess(params)
    }
}
