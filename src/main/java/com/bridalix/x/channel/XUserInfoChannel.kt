/*
 * Answers Flutter method-channel calls on the "user" channel and turns login-service data into
 * replies for the Dart side. "userInfo" reads the current user synchronously, "reloadUserInfo"
 * subscribes to a reload and replies when the observer fires, and "logout"/"logoff" log out and
 * reply at once. Both user paths end in sendUserInfo, which flattens IUserInfo into a JSON string.
 * Failures go back through replyError with the exception message, and unknown method names get
 * notImplemented.
 */
package com.bridalix.x.channel

import android.content.Intent
import android.util.Log
import com.google.gson.Gson
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.LinkedHashMap

class XUserInfoChannel : IChannel {
    override fun getChannelName(): String =
        "user"

    /**
     * Activity results are ignored; none of the calls handled here wait on one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }

    fun sendUserInfo(result: MethodChannel.Result, user: IUserInfo) {
        // A LinkedHashMap keeps insertion order, so the JSON keys come out in the order written
        // below; Gson by default drops entries whose value is null, so missing user fields vanish
        // rather than appear as null.
        val newUser = LinkedHashMap<String, Any?>()
        newUser["userId"] = user.getUserId()
        // Always sent as an empty string, never read from the user object.
        newUser["subUserId"] = ""
        newUser["token"] = user.getAuthToken()
        newUser["nickName"] = user.getNickName()
        newUser["avatar"] = user.getHeadPicture()
        newUser["commonUserId"] = user.getCommonUserId()
        newUser["sellerId"] = user.getSellerId()
        newUser["reSellerId"] = user.getReSellerId()
        newUser["registerTime"] = user.getRegisterTime()
        newUser["shopId"] = user.getShopId()
        newUser["shopName"] = user.getShopName()
        newUser["currentRoleType"] = user.getCurrentRoleType()
        newUser["level"] = user.getLevel()
        newUser["akcMemberUserId"] = user.getAkcMemberUserId()
        newUser["tenantId"] = user.getTenantId()
        newUser["auth"] = user.getAuth()
        newUser["canShareH5"] = user.getCanShareH5()
        newUser["desensitizePhone"] = user.getDesensitizePhone()
        newUser["shopAuthStatus"] = user.getShopAuthStatus()
        LoggerUtil.log(TAG, "callUserInfo, user=$user")

        // A new Gson is built per reply; the Dart side receives a JSON string, not a map.
        replySuccess(result, Gson().toJson(newUser))
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "userInfo" -> try {
                // Any exception from looking up the service, reading the user or serializing lands
                // in the catch, which replies with the message (possibly null) before logging.
                sendUserInfo(result, LoginServiceRouter.getLoginService().getUserInfo())
            } catch (e: Exception) {
                replyError(result, e.message)
                Log.e(TAG, "userInfo, failed!", e)
            }
            "reloadUserInfo" -> {
                LoggerUtil.d(TAG, "reloadUserInfo")
                LoginServiceRouter.getLoginService().reloadUserInfo()
                    .subscribe(object: MXSimpleObserver<Any>() {
                        override fun onNext(o: Any) {
                            // The emitted value is cast straight to IUserInfo before being sent.
                            val user: IUserInfo = o as IUserInfo
                            LoggerUtil.d(TAG, "reloadUserInfo, success!")
                            sendUserInfo(result, user)
                        }

                        override fun onError(e: Throwable) {
                            Log.e(TAG, "reloadUserInfo, failed!", e)
                            replyError(result, e.message)
                        }
                    })
            }
            "logout", "logoff" -> {
                // Success is replied right after logout() is called, without waiting on any result
                // from it.
                LoginServiceRouter.getLoginService().logout()
                replySuccess(result)
            }
            else -> result.notImplemented()
        }
    }

    companion object {
        private const val TAG = "XUserInfoChannel"
    }
}
