/*
 * Hands the user's answer to the optional consumer, then always dismisses the dialog. With a null
 * consumer it only dismisses.
 */
package com.bridalix.x.home.utils

import android.app.Dialog

import androidx.core.util.Consumer

import com.bridalix.arch.dialog.listener.InductionEnhancedListener

class IntroduceLinkConsumerListener(private val consumer: Consumer<Boolean>?):InductionEnhancedListener {
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        consumer?.accept(isAgree)
        dialog.dismiss()
    }

}
