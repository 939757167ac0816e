/*
 * Answers Flutter method-channel calls on the "user" channel: logout requests, and the signed-in
 * user's profile, either cached or freshly reloaded. handleMethodCall dispatches on the method
 * name and must answer its result exactly once. Both profile paths end in sendUserInfo, which
 * flattens IUserInfo into a map and returns it as one JSON string. Method names not matched are
 * answered with notImplemented.
 */
package com.bridalix.x.channel.channels

import android.content.Intent

import com.google.gson.Gson
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter

import io.flutter.plugin.common.MethodCall

class XUserInfoChannel : IChannel {

    /**
     * The Flutter side must open its channel under this same name for calls to arrive here.
     */
    override fun getChannelName(): String {
        return CHANNEL_NAME
    }

    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        when (call.method) {
            "logout" -> {
                LoginServiceRouter.getLoginService().logout()
                result.success("success")
            }
            "logoff" -> {
                // Runs the same logout call as "logout" and answers identically.
                LoginServiceRouter.getLoginService().logout()
                result.success("success")
            }
            "reloadUserInfo" -> {
                LoggerUtil.instance.info(TAG, "reloadUserInfo")
                // The reload is asynchronous, so handleMethodCall returns at once and the result
                // is answered later from onNext or onError.
                LoginServiceRouter.getLoginService().refreshUserInfo().subscribe(object : MXSimpleObserver<IUserInfo>() {
                    override fun onNext(userInfo: IUserInfo) {
                        LoggerUtil.instance.info(TAG, "reloadUserInfo, success!")
                        sendUserInfo(result, userInfo)
                    }

                    override fun onError(e: Throwable) {
                        LoggerUtil.instance.error(TAG, "reloadUserInfo, failed!", e)
                        // The exception message may be null, so Flutter can get an error with no
                        // text.
                        result.error(e.message)
                    }
                })
            }
            "userInfo" -> {
                // Synchronous path: a failure in getUserInfo or in building and serializing the
                // map in sendUserInfo is sent back as an error instead of escaping.
                try {
                    val userInfo = LoginServiceRouter.getLoginService().getUserInfo()
                    sendUserInfo(result, userInfo)
                } catch (e: Exception) {
                    result.error(e.message)
                    LoggerUtil.instance.error(TAG, "userInfo, failed!", e)
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Maps IUserInfo fields to the key names Flutter reads. subUserId is always an empty string,
     * and channel comes from the device rather than from the user.
     */
    fun sendUserInfo(result: MXMethodChannelResult, user: IUserInfo) {
        val userMap = mapOf<String, Any?>(
            "userId" to user.userId,
            "subUserId" to (""),
            "token" to user.authToken,
            "nickName" to user.nickName,
            "avatar" to user.headPicture,
            "commonUserId" to user.commonUserId,
            "sellerId" to user.sellerId,
            "reSellerId" to user.reSellerId,
            "registerTime" to user.registerTime,
            "shopId" to user.shopId,
            "shopName" to user.shopName,
            "currentRoleType" to user.currentRoleType,
            "level" to user.level,
            "akcMemberUserId" to user.akcMemberUserId,
            "tenantId" to user.tenantId,
            "auth" to user.auth,
            "canShareH5" to user.canShareH5,
            "desensitizePhone" to user.desensitizePhone,
            "shopAuthStatus" to user.shopAuthStatus,
            "channel" to DeviceUtils.channel
        )

        // The auth token is left out of the log
        LoggerUtil.instance.debug(TAG, "callUserInfo, user=${userMap - "token"}")
        // A new Gson serializes the map to one JSON string. With default settings, entries whose
        // value is null are left out of the output.
        result.success(Gson().toJson(userMap))
    }

    /**
     * Does nothing with activity results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    companion object {
        private const val CHANNEL_NAME = "user"
        private const val TAG = "XUserInfoChannel"
    }
}
