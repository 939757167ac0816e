/*
 * Opens the share service from the held activity, passing null for the other two arguments. It
 * does this whatever the user chose, then dismisses the dialog.
 */
package com.bridalix.x.home.utils

import android.app.Activity
import android.app.Dialog

import com.bridalix.arch.dialog.listener.InductionEnhancedListener
import com.bridalix.arch.share.protocol.ShareServiceRouter

/**
 * 复制口令监听
 */
class IntroduceCopyShareListener(private val activity: Activity): InductionEnhancedListener {
    override fun onInductionResult(isAgree: Boolean, dialog: Dialog) {
       ShareServiceRouter.getShareService().shareText(activity,null,null)
        dialog.dismiss()
    }

}
