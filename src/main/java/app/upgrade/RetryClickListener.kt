package app.upgrade

import android.view.View
import com.bridalix.arch.upgrade.dialog.XUpgradeProgressDialog

/**
 * Retry button handler that starts a fresh download from the dialog's downloadUrl on each click.
 */
class RetryClickListener(private val progressDialog: XUpgradeProgressDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        progressDialog.startDownload(progressDialog.downloadUrl)
    }

}
