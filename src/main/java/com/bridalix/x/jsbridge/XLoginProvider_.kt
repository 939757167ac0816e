/*
 * Handles the "event.user.login" bridge call by parsing the JSON params into an XLoginParam,
 * saving them as login info and fetching user info, whose result goes to handleUserInfo. Other
 * methods fall back to the parent provider.
 */
package com.bridalix.x.jsbridge

import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.jsbridge.bean.XLoginParam
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import org.json.JSONException

class XLoginProvider_ : XLoginProvider() {

    @Throws(JSONException::class)
    override fun dispatch(method: String?, params: String?, callback: JSCallback?) {
        if ("event.user.login".equals(method, ignoreCase = true)) {
            val param: XLoginParam = gson.fromJson(params, XLoginParam::class.java)
            // Throws if the page passed no callback, before any login work starts.
            callback!!
            LoggerUtil.Companion.d("XLoginProvider", "login,${param}")
            LoginServiceRouter.getService().saveLoginInfo(param)
            LoginServiceRouter.getService().fetchUserInfo(param).subscribe(object : MXSimpleObserver<Any?>() {
                override fun onNext(t: Any?) {
                    XLoginProvider.handleUserInfo(this@XLoginProvider_, t as IUserInfo)
                }

                override fun onError(e: Throwable) {
                    // On a failed fetch, the parsed params, which also implement IUserInfo, decide
                    // the navigation.
                    XLoginProvider.handleUserInfo(this@XLoginProvider_, param)
                }
            })
            // Success is reported right after subscribing, without waiting for the fetch.
            callback.success()
        } else {
            super.dispatch(method, params, callback)
        }
    }

}
