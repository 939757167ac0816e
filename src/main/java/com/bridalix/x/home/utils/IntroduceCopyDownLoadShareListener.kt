/*
 * Ignores the agree flag. It always opens the share service from the held activity with both other
 * arguments null, then dismisses the dialog.
 */
package com.bridalix.x.home.utils

import android.app.Activity
import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.arch.share.protocol.ShareServiceRouter

class IntroduceCopyDownLoadShareListener(private val activity: Activity): InductionEnhancedListener {
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        ShareServiceRouter.getShareService().shareText(activity,null,null)
        dialog.dismiss()
    }
}
