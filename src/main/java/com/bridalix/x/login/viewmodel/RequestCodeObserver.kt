/*
 * Handles the send-code response. On success it closes the loading dialog, disables the code
 * button, sets counting and starts the view model's 60-second timer, whose finish re-enables the
 * button. On failure it closes the dialog and toasts the error message.
 */
package com.bridalix.x.login.viewmodel

import android.widget.Toast
import com.bridalix.arch.dialog.LoadingDialog
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.ToastUtils

class RequestCodeObserver internal constructor(private val dialog: LoadingDialog, private val viewModel: PhoneLoginViewModel) : MXNetObserver<String?>(viewModel) {

    override fun onSuccess(data: String?) {
        dialog.dismiss()
        viewModel.codeEnabled.set(false)
        with(viewModel) {
            counting = true
            codeTimer.start()
        }
    }

    override fun onFailure(e: MXNetException) {
        dialog.dismiss()
        ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
    }

}
