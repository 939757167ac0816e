/*
 * Starts the download step of an upgrade. The tap replaces the upgrade dialog with a progress
 * dialog, which receives the download URLs, the app and channel identifiers and the force flag
 * through its arguments.
 */
package app.upgrade;

import android.os.Bundle;
import android.view.View;

import com.bridalix.arch.upgrade.dialog.MXUpgradeDialog;
import com.bridalix.arch.upgrade.dialog.MXUpgradeProgressDialog;

/**
 * EXPLAIN: 版本更新下载事件
 */
public final class UpgradeDownloadClickListener implements View.OnClickListener {

    public final MXUpgradeDialog dialog;

    public UpgradeDownloadClickListener(final MXUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        final MXUpgradeDialog dialog = this.dialog;

        // Without a fragment manager the tap does nothing, and the upgrade dialog stays open.
        if (null != dialog.getFragmentManager()) {
            final MXUpgradeProgressDialog progressDialog = new MXUpgradeProgressDialog();
            final Bundle args = new Bundle();
            args.putString("down_load_url", dialog.downloadUrl);
            args.putString("down_default_url", dialog.defaultDownloadUrl);
            args.putString("app_id", dialog.appId);
            args.putString("channel_name", dialog.channelName);
            args.putString("channel_id", dialog.channelId);
            args.putBoolean("upgrade_type", dialog.forceUpgrade);
            progressDialog.setArguments(args);
            progressDialog.show(dialog.getFragmentManager(), "MXUpgradeProgressDialog");
            // The upgrade dialog is closed only after the progress dialog has been shown.
            dialog.dismissAllowingStateLoss();
        }
    }
}
