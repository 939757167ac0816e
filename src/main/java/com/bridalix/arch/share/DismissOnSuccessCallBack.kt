/*
 * Dismisses the given ShareDialog when a share succeeds, then forwards every result to that
 * dialog's resultCallBack, if any.
 */
package com.bridalix.arch.share

import com.bridalix.arch.share.protocol.calback.ShareResultCallBack

class DismissOnSuccessCallBack(val dialog: ShareDialog) : ShareResultCallBack {
    override fun onShareResult(success: Boolean, id: Int) {
        if (success) {
            dialog.dismiss()
        }
        dialog.resultCallBack?.onShareResult(success, id)
    }
}
