/*
 * On click, asks the phone login activity to refresh its button state; the clicked view is not
 * used.
 */
package app.login

import android.view.View

import com.bridalix.x.login.PhoneLoginActivity

/**
 * 点击后刷新按钮状态
 */
class LoginActionClickListener(private val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        PhoneLoginActivity.defaultCode
        activity.refreshButtonState()
    }

}
