/*
 * Runnable that dismisses the progress dialog only while it is still showing, and otherwise does
 * nothing.
 */
package ui.download

import com.bridalix.arch.download.MxMulProgressDialog

class ConditionalDialogDismissRunnable(private val dialog: MxMulProgressDialog) : Runnable {
    override fun run() {
        if (dialog.isShowing()) {
            dialog.dismiss()
        }
    }
}
