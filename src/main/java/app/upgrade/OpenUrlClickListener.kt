package app.upgrade

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bridalix.arch.upgrade.dialog.XUpgradeProgressDialog

/**
 * Button handler that opens a link in whichever app handles ACTION_VIEW.
 */
class OpenUrlClickListener(private val progressDialog: XUpgradeProgressDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // A non-empty versionCode is used as the link. If it is empty or null, downloadUrl is
        // opened instead.
        intent.data = Uri.parse(if (!TextUtils.isEmpty(progressDialog.versionCode)) progressDialog.versionCode else progressDialog.downloadUrl)
        progressDialog.context.startActivity(intent)
    }

}
