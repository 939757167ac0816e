/*
 * Base observer that inspects MXNetException failures and logs a login-expiry message for code
 * "40005". Every error, wrapped or not, then goes to MXNetObserver.onError.
 */
package com.bridalix.x.home.main.api

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil

abstract class XNetObserver<T : Any> : MXNetObserver<T>() {
    override fun onError(e: Throwable) {
        if (e is MXNetException) {
            if (MXApp.getCurrentActivity() == null) {
                // 无栈顶Activity
                MXApp.getContext()
            }
            if ("40005" == e.code) {
                LoggerUtil.log("XNetObserver", "登陆信息过期")
            }
        }
        // Runs for every Throwable, so the parent's handling always follows the checks above.
        super.onError(e)
    }
}
