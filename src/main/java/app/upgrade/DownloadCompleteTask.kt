/*
 * Runs after the APK download ends. It turns the download notification into a tap-to-install
 * entry, then starts the install and switches the progress dialog into an install state. The
 * notification work sits inside a try/catch, so a failure there is only printed. The install start
 * and the dialog changes still run after such a failure. The retry button is reused as an install
 * button that is backed by InstallClickListener.
 */
package app.upgrade

import android.app.PendingIntent
import android.content.Intent
import android.view.View
import com.bridalix.arch.upgrade.dialog.XUpgradeProgressDialog
import com.bridalix.arch.utils.LoggerUtil

class DownloadCompleteTask(private val progressDialog: XUpgradeProgressDialog): Runnable {

    override fun run() {
        // 更新 Notification
        try {
            val apkFile = progressDialog.apkFile
            val context = progressDialog.context
            val intent = progressDialog.createInstallIntent(apkFile, context)
            // 有安装应用的能力
            if (intent != null) {
                // A maximum of 0 with indeterminate off removes the progress bar from the
                // notification.
                progressDialog.notificationBuilder?.setProgress(0, 0, false)
                progressDialog.notificationBuilder?.setContentTitle("下载完成，点击安装")
                progressDialog.notificationBuilder?.setContentText("下载完成，点击安装")
                // NEW_TASK lets the installer start from a notification tap, outside any activity
                // task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("what", 5)
                // Request code 5 with FLAG_UPDATE_CURRENT makes a later download reuse the same
                // PendingIntent, with its extras refreshed.
                val notifyIntent = PendingIntent.getActivity(progressDialog.context, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                progressDialog.notificationBuilder?.setContentIntent(notifyIntent)
                progressDialog.notificationBuilder?.setAutoCancel(true)
                val notification = progressDialog.notificationBuilder?.build()
                LoggerUtil.info(progressDialog.logTag, "notifyIntent, notify")
                // Posting under the dialog's notificationId replaces any notification already
                // shown with that id.
                notification?.also { progressDialog.notificationManager?.notify(progressDialog.notificationId, it) }
            } else {
                // Without an install intent, every notification of the app is cleared, not only
                // the download one.
                progressDialog.notificationManager?.cancelAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The install starts here whether or not the notification step failed.
        XUpgradeProgressDialog.startInstall(progressDialog, progressDialog.apkFile)
        progressDialog.retryCount = 0
        // The dialog views are asserted non-null, so this must run on the main thread once the
        // dialog layout exists.
        progressDialog.retryButton!!.text = "前去安装"
        progressDialog.titleView!!.text = "下载完成"
        progressDialog.apply {
            errorMessageView!!.visibility = View.GONE
            retryButton!!.visibility = View.VISIBLE
            retryButton!!.setOnClickListener(InstallClickListener(this))
        }

    }

}
