/*
 * Handles a button on a CommitDialogFragment by closing that dialog and showing a LoadingDialog on
 * the current activity. It then starts an XApollo.get call whose PhoneRegisterResultCallback
 * receives the loading dialog and the context of the stored view.
 */
package login.dialog

import android.view.View
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.login.viewmodel.PhoneRegisterResultCallback
import com.bridalix.x.login.viewmodel.PhoneLoginViewModel
import com.bridalix.x.widget.CommitDialogFragment
import com.bridalix.x.widget.DialogFragmentInterface

class GetUserInfoClickListener(
        private val viewModel: PhoneLoginViewModel,
        private val view: View) : DialogFragmentInterface.OnClickListener {
    override fun onButtonClick(dialog: CommitDialogFragment, type: Int) {
        dialog.dismiss()

        // The context comes from the stored view, not from the current activity that hosts the
        // loading dialog.
        val context = view.context

        LoggerUtil.d("PhoneLoginViewModel", "getUserInfo")
        // This local dialog shadows the parameter, so from here on dialog means the loading dialog
        // handed to the callback.
        val dialog = LoadingDialog(MXApp.getCurrentActivity())
        dialog.show()
        XApollo.get(PhoneRegisterResultCallback(dialog, context))
    }
}
