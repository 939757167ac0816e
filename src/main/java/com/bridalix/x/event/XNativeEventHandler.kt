/*
 * Native event listener that reacts to profile and shop events by refreshing the logged-in user's
 * info. onEvent matches the event key. Screenshot events are reported as consumed with no action.
 * Nickname, avatar, phone, personal-auth, certification, shop-setting and customer-server events
 * start reloadUserInfo. Any other key returns false. reloadUserInfo subscribes to the login
 * service's refresh and returns true at once, so a true result means the refresh was started, not
 * that it finished.
 */
package com.bridalix.x.event

import android.annotation.SuppressLint
import android.util.Log
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.event.protocol.XEvent
import com.bridalix.x.event.protocol.XEventListener
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter

class XNativeEventHandler : XEventListener {
    @SuppressLint("WrongConstant")
    override fun onEvent(event: XEvent): Boolean {
        // Keys must match exactly; for example "event.app.nickModification" leads to
        // reloadUserInfo and returns true, while "event.app.other" falls through and returns
        // false.
        when (event.key) {
            "event.app.didTakeScreenshot" -> {
                // 截屏事件
                return true
            }
            "event.app.nickModification" -> {
                // 昵称修改
                return reloadUserInfo()
            }

            "event.app.avatarModification" -> {
                // 头像修改
                return reloadUserInfo()
            }

            "event.app.phoneChange" -> {
                // 手机号修改
                return reloadUserInfo()
            }

            "event.app.personalAuth" -> {
                // Personal Auth
                return reloadUserInfo()
            }

            "event.shop.certificationSuccess" -> {
                // Without data the log is skipped; a missing or non-Int authType or status is
                // logged as null.
                event.data?.let { map ->
                    val authType = map["authType"] as? Int
                    val status = map["status"] as? Int
                    LoggerUtil.info(
                        "XNativeEventHandler",
                        "onCertificationSuccess, authType=$authType, status=$status"
                    )
                }

                return reloadUserInfo()

            }

            "event.shop.shopSetting" -> {
                // Shop Setting.
                return reloadUserInfo()
            }

            "event.shop.customerServer" -> {
                // Customer Server.
                return reloadUserInfo()
            }

            else -> {}
        }

        // Reached only for keys that match none of the branches.
        return false
    }


    fun reloadUserInfo(): Boolean {
        LoggerUtil.info(
            "XNativeEventHandler",
            "reloadUserInfo, " + " success!"
        )
        // The subscription is not kept, so the refresh cannot be cancelled from here; errors reach
        // only the onError log.
        LoginServiceRouter.getLoginService().refreshUserInfo()
            .subscribe(object : MXSimpleObserver<IUserInfo>() {

                override fun onError(e: Throwable) {
                    Log.e(
                        "XNativeEventHandler",
                        "reloadUserInfo, " + " failed!",
                        e
                    )
                }

                override fun onNext(t: IUserInfo) {
                    LoggerUtil.info(
                        "XNativeEventHandler",
                        "reloadUserInfo, " + " success!"
                    )
                }
            })

        return true
    }


}
