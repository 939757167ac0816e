/*
 * Lets the user retry installing the downloaded package from the progress dialog's button. Each
 * tap calls the dialog's static install routine with the same apk file.
 */
package app.upgrade;

import android.view.View;

import com.bridalix.arch.upgrade.dialog.MXUpgradeProgressDialog;
import com.bridalix.arch.upgrade.dialog.MXUpgradeProgressDialog$1;

/**
 * EXPLAIN: 版本更新重试事件
 */
public final class UpgradeRetryClickListener implements View.OnClickListener {

    public final MXUpgradeProgressDialog$1 task;

    public UpgradeRetryClickListener(final MXUpgradeProgressDialog$1 task) {
        this.task = task;
    }

    @Override
    public final void onClick(final View view) {
        final MXUpgradeProgressDialog dialog = this.task.dialog;
        // 再次尝试安装
        MXUpgradeProgressDialog.installApk(dialog, dialog.apkFile);
    }
}
