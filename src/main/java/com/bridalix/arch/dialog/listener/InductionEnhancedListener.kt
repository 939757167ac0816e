/*
 * Callback telling whether the user agreed, along with the dialog that asked.
 */
package com.bridalix.arch.dialog.listener

import android.app.Dialog

interface InductionEnhancedListener {
    /**
     * 点击事件
     *
     * @param isAgree
     * @param dialog
     */
    fun onInductionResult(isAgree: Boolean, dialog: Dialog)
}
