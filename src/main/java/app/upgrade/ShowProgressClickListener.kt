package app.upgrade

import android.view.View
import com.bridalix.arch.upgrade.dialog.XUpgradeDialog
import com.bridalix.arch.upgrade.dialog.XUpgradeProgressDialog

/**
 * Moves from the upgrade prompt to the progress dialog.
 */
class ShowProgressClickListener(private val dialog: XUpgradeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The progress dialog is created only on the first click and reused after that. The prompt
        // is then closed and true goes to the callback, if any.
        if (dialog.progressDialog == null) {
            dialog.progressDialog = XUpgradeProgressDialog(dialog.context, dialog.versionUpdate, dialog.callback)
        }
        dialog.progressDialog?.show()
        dialog.dismiss()
        dialog.callback?.onComplete(true)
    }

}
