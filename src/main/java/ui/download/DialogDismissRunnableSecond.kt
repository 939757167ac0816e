/*
 * Runnable that dismisses the progress dialog without checking whether it is showing.
 */
package ui.download

import com.bridalix.arch.download.MxMulProgressDialog

class DialogDismissRunnableSecond(private val dialog: MxMulProgressDialog) : Runnable {
    override fun run() {
        dialog.dismiss()
    }
}
