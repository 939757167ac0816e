/*
 * Whatever the answer, opens the share service from the held activity with null for the other
 * arguments. Then it closes the dialog.
 */
package com.bridalix.x.home.utils

import android.app.Activity
import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.arch.share.protocol.ShareServiceRouter

class IntroduceDownLoadShareListener(private val activity: Activity): InductionEnhancedListener {
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
        ShareServiceRouter.getShareService().shareText(activity,null,null)
        dialog.dismiss()
    }

}
