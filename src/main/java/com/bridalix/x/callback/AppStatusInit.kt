/*
 * Reacts to app lifecycle callbacks by logging each one, counting app starts, and reporting start
 * and close events with their duration in seconds. It reports only when the AB test setting is
 * non-null and blank. Otherwise, coming to the foreground reloads the user info for a logged-in
 * user. activeStartTime is the shared state: it is reset on every foreground and read when the app
 * goes to the background or is killed.
 */
package com.bridalix.x.callback

import android.app.Application
import android.util.Log
import com.bridalix.arch.basic.AppStatusCallback
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.AppCloseEvent
import com.bridalix.arch.mark.protocol.bean.event.AppStartEvent
import com.bridalix.arch.net.protocol.rx.MXSimpleObserver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class AppStatusInit(private val application: Application) : AppStatusCallback {
    /**
     * Set at construction, so a close event that comes before any foreground callback measures
     * from when this object was created.
     */
    private var activeStartTime = System.currentTimeMillis();

    fun onAppKilled() {
        Log.i("AppStatusInit", "onAppKilled")
        var abTest: String? = XAppSettingsRouter.getAppSettings().getAbTest()
        if (abTest != null && abTest.isBlank()) {
            var event = AppCloseEvent()
            // Whole seconds by integer division, e.g. 90500 ms elapsed gives 90.
            event.durationTime = (System.currentTimeMillis() - activeStartTime) / 1000
            Mark.getInstance().track(application, event)
        }
    }

    override fun onForeground() {
        Log.i("AppStatusInit", "onAppForeground")
        // Reset before the branch, so the foreground time is refreshed whether or not an event is
        // tracked.
        activeStartTime = System.currentTimeMillis()
        var abTest: String? = XAppSettingsRouter.getAppSettings().getAbTest()
        if (abTest != null && abTest.isBlank()) {
            var event = AppStartEvent()
            event.type = "热启动"
            Mark.getInstance().track(application, event)
        } else {
            // The reload runs only for a logged-in user, and its outcome is only logged: success
            // and failure alike leave app state untouched here.
            if (LoginServiceRouter.getLoginService().isLogin()) {
                LoginServiceRouter.getLoginService().refreshUserInfo().subscribe(object : MXSimpleObserver<IUserInfo>() {
                    override fun onNext(t: IUserInfo) {
                        LoggerUtil.info("AppStatusInit", "onAppForeground,reloadUserInfo success!")
                    }

                    override fun onError(e: Throwable) {
                        Log.e("AppStatusInit", "onAppForeground,reloadUserInfo failed!", e)
                    }
                })
            }
        }
    }

    override fun onBackground() {
        Log.i("AppStatusInit", "onAppBackground")
        var abTest: String? = XAppSettingsRouter.getAppSettings().getAbTest()
        if (abTest != null && abTest.isBlank()) {
            var event = AppCloseEvent()
            // Same duration rule as in onAppKilled: seconds since the most recent foreground.
            event.durationTime = (System.currentTimeMillis() - activeStartTime) / 1000
            Mark.getInstance().track(application, event)
        }
    }

    fun onAppStart() {
        Log.i("AppStatusInit", "onAppStart")
        // Reads the stored count and writes back one more, e.g. 4 becomes 5.
        XAppSettingsRouter.getAppSettings().setAppStartCount(XAppSettingsRouter.getAppSettings().getAppStartCount() + 1)
    }
}
