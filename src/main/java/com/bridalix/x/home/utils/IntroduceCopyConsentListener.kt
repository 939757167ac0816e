/*
 * When the user agrees, clears the show flag for the copy-password introduction dialog. A refusal
 * changes nothing, and this listener never dismisses the dialog.
 */
package com.bridalix.x.home.utils

import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.x.settings.protocol.XAppSettingsRouter

/**
 * 是否复制口令开关提示监听
 */
class IntroduceCopyConsentListener: InductionEnhancedListener {
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        if (isAgree){
            XAppSettingsRouter.getAppSettings().setShowIntroduceCopyDialog(false)
        }
    }
}
