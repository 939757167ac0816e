/*
 * On click, flips the agreed flag in the activity's PhoneLoginViewModel and then refreshes the
 * button state. The refresh comes second so that it reads the new agreement value.
 */
package app.login

import android.view.View

import com.bridalix.x.login.PhoneLoginActivity
import com.bridalix.x.login.viewmodel.PhoneLoginViewModel

/**
 * 切换同意状态并刷新按钮状态
 */
class LoginToggleClickListener(private val activity: PhoneLoginActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        PhoneLoginActivity.defaultCode
        (activity?.viewModel as PhoneLoginViewModel).agreed.set(
            !(activity?.viewModel as PhoneLoginViewModel).agreed.get()
        )
        activity.refreshButtonState()
    }

}
