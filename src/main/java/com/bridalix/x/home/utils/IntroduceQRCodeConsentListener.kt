/*
 * On agreement, turns off the show flag for the QR-code introduction dialog. A refusal leaves the
 * flag as it was and keeps the dialog open.
 */
package com.bridalix.x.home.utils

import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class IntroduceQRCodeConsentListener : InductionEnhancedListener{
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        if (isAgree){
            XAppSettingsRouter.getAppSettings().setShowIntroduceQRCodeDialog(false)
        }
    }
}
