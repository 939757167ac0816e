/*
 * Closes the dialog on any answer, with no other effect.
 */
package com.bridalix.x.home.utils

import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener

class IntroduceQRCodeDismissListener : InductionEnhancedListener{
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        dialog.dismiss()
    }

}
