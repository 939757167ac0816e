/*
 * Decides where the app goes after a login result reaches the hybrid page, using the provider only
 * to reach its hosting view's context.
 */
package com.bridalix.x.jsbridge

import android.app.Activity
import android.content.Intent
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.x.home.protocol.HomeLiveActivityRouter
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter

open class XLoginProvider : AbsProvider() {

    companion object {
        @JvmStatic
        fun handleUserInfo(provider: XLoginProvider, info: IUserInfo?) {
            // Status 1 stores the step in settings and in the login service, closes the host
            // Activity, and returns without opening home.
            if (info?.status == 1) {
                XAppSettingsRouter.getAppSettings().step = info.step
                LoginServiceRouter.getService().updateStep(info.step)

                if (provider.hybridView?.context is Activity) {
                    (provider.hybridView?.context as? Activity)?.finish()
                }
                return

            } else {
                info?.let { LoginServiceRouter.getService().saveUserInfo(info) }
            }
            // NEW_TASK with CLEAR_TASK lets the app context start home on a fresh task, so earlier
            // screens are dropped.
            HomeLiveActivityRouter.Builder().flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK).build().start(MXApp.getContext())
            if (provider.hybridView?.context !is Activity) return
            (provider.hybridView?.context as? Activity)?.finish()
        }
    }

}
