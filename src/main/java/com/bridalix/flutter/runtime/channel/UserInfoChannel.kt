/*
 * Answers Flutter's "userInfo" request with the current user's details from the app settings, sent
 * back as a JSON string and not as a map.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import com.google.gson.Gson
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class UserInfoChannel : IChannel {

    override fun getChannelName(): String {
        return "user"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "userInfo" -> {
                try {
                    val map = mutableMapOf<String, String?>()
                    val settings = XAppSettingsRouter.getAppSettings()
                    map["userId"] = settings.userId
                    // subUserId is always sent as an empty string and is never read from the
                    // settings.
                    map["subUserId"] = ""
                    map["token"] = settings.token
                    map["nickName"] = settings.nickName
                    map["avatar"] = settings.avatar
                    // Null fields are left out of the JSON by Gson's default settings, so Flutter
                    // should not expect every key to be present.
                    replySuccess(result, Gson().toJson(map))
                } catch (e: Exception) {
                    // Any exception while reading the settings is answered as notImplemented, not
                    // as an error reply.
                    result.notImplemented()
                }
            }
            else -> result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
