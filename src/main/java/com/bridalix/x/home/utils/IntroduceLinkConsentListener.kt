/*
 * On agreement, sets the link introduction dialog's show flag to false. A refusal does nothing,
 * and the dialog stays open from this listener's side.
 */
package com.bridalix.x.home.utils

import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter

class IntroduceLinkConsentListener:InductionEnhancedListener{
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        if (isAgree){
            XAppSettingsRouter.getAppSettings().setShowIntroduceLinkDialog(false)
        }
    }
}
