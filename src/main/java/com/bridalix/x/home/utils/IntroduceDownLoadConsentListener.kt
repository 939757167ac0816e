/*
 * Clears the download introduction dialog's show flag only on agreement. Declining leaves the flag
 * as it was and does not dismiss the dialog.
 */
package com.bridalix.x.home.utils

import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class IntroduceDownLoadConsentListener: InductionEnhancedListener {
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        if (isAgree){
            XAppSettingsRouter.getAppSettings().setShowIntroduceDownLoadDialog(false)
        }
    }

}
