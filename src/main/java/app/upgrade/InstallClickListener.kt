package app.upgrade

import android.view.View
import com.bridalix.arch.upgrade.dialog.XUpgradeProgressDialog

/**
 * Install button handler that restarts installation of the downloaded APK on every click.
 */
class InstallClickListener(private val progressDialog: XUpgradeProgressDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        XUpgradeProgressDialog.startInstall(progressDialog, progressDialog.apkFile)
    }

}
