/*
 * When the user agrees, clears the show flag for the copy-and-download introduction dialog. A
 * refusal leaves the setting as it was, and the dialog is not dismissed here.
 */
package com.bridalix.x.home.utils

import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class IntroduceCopyDownLoadConsentListener: InductionEnhancedListener {
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        if (isAgree){
            XAppSettingsRouter.getAppSettings().setShowIntroduceCopyDownLoadDialog(false)
        }
    }

}
