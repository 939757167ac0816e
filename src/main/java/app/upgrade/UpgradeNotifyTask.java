/*
 * Runs once the upgrade download has finished. It tries to turn the notification into a
 * tap-to-install notice built from the dialog's install intent, or clears the app's notifications
 * if no intent can be built. It then launches the install and switches the progress dialog into an
 * install-ready state, whose button retries the install. Everything reached through the task's
 * dialog field is state shared with the progress dialog.
 */
package app.upgrade;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.bridalix.arch.upgrade.dialog.MXUpgradeProgressDialog;
import com.bridalix.arch.upgrade.dialog.MXUpgradeProgressDialog$1;
import com.bridalix.arch.utils.LoggerUtil;

/**
 * EXPLAIN: 弹出安装界面
 */
public final class UpgradeNotifyTask implements Runnable {

    public final MXUpgradeProgressDialog$1 task;

    public UpgradeNotifyTask(final MXUpgradeProgressDialog$1 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        final MXUpgradeProgressDialog$1 task = this.task;
        // Any exception while building or posting the notification is printed and swallowed, so
        // the install call and the UI update below still run.
        try {
            final Intent installIntent = task.dialog.buildInstallIntent(task.dialog.apkFile, task.dialog.getContext());

            if (null != installIntent) {
                // setProgress(0, 0, false) removes the progress bar from the notification.
                task.dialog.notificationBuilder.setProgress(0, 0, false);
                task.dialog.notificationBuilder.setContentTitle("下载完成，点击安装");
                task.dialog.notificationBuilder.setContentText("下载完成，点击安装");
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent with request code 5
                // take this intent's extras.
                installIntent.putExtra("what", 5);
                final PendingIntent installPendingIntent = PendingIntent.getActivity(
                        task.dialog.getContext(),
                        5,
                        installIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                task.dialog.notificationBuilder.setContentIntent(installPendingIntent);
                task.dialog.notificationBuilder.setAutoCancel(true);
                final Notification notification = task.dialog.notificationBuilder.build();

                LoggerUtil.INSTANCE.log("MXUpgradeProgressDialog",
                        "notifyIntent, notify");
                final NotificationManagerCompat notificationManager = task.dialog.notificationManager;
                if (null != notificationManager) {
                    // Posting with id 1024 replaces any notification already shown under that id.
                    notificationManager.notify(1024, notification);
                }
            } else {
                final NotificationManagerCompat notificationManager = task.dialog.notificationManager;
                if (null != notificationManager) {
                    // cancelAll removes every notification this app has posted, not only the
                    // upgrade one.
                    notificationManager.cancelAll();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        final MXUpgradeProgressDialog dialog = task.dialog;
        // The install is launched even if the notification step failed.
        MXUpgradeProgressDialog.installApk(dialog, dialog.apkFile);
        task.dialog.retryButton.setText("前去安装");
        task.dialog.titleView.setText("下载完成");
        task.dialog.errorView.setVisibility(View.GONE);
        task.dialog.retryButton.setVisibility(View.VISIBLE);
        task.dialog.retryButton.setOnClickListener(new UpgradeRetryClickListener(task));
    }
}
