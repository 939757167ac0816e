/*
 * Handles a login result for the phone login activity, and finishes the activity at the end of
 * every path.
 */
package app.login

import android.content.Intent

import androidx.lifecycle.Observer

import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.LoginEvent
import com.bridalix.x.home.protocol.HomeLiveActivityRouter
import com.bridalix.x.login.PhoneLoginActivity
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter

/**
 * 登录后动作监听
 */
class LoginResultObserver(private val activity: PhoneLoginActivity) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        val login: IUserInfo? = t as IUserInfo?
        PhoneLoginActivity.defaultCode
        // With status 1, the step is stored in app settings and the newbie guide is shown for that
        // step. Any other status, or a null result, goes to the home screen instead.
        if (null != login && login.status == 1) {
            XAppSettingsRouter.getAppSettings().step = login.step
            LoginServiceRouter.getLoginService().showNewbieGuide(login.step)
        } else {
            // A null result skips saving the user info but still opens home and records the login
            // event.
            if (null != login)
                LoginServiceRouter.getLoginService().saveUserInfo2(login)
            // FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the existing
            // task, so home becomes its root activity.
            HomeLiveActivityRouter.Builder().flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .build().start(activity)
            // 通知Mark登录完成
            val loginEvent: LoginEvent = LoginEvent(activity)
            loginEvent.loginType = "手机号"
            Mark.getInstance().track(activity, loginEvent)
        }
        activity.finish()
    }
}
