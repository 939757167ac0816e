/*
 * Closes the upgrade dialog when the ignore view is tapped. It uses dismissAllowingStateLoss, so
 * the dismissal also goes through after the activity has saved its state.
 */
package app.upgrade;

import android.view.View;

import com.bridalix.arch.upgrade.dialog.MXUpgradeDialog;

/**
 * EXPLAIN: 版本更新忽略事件
 */
public final class UpgradeDismissClickListener implements View.OnClickListener {

    public final MXUpgradeDialog dialog;

    public UpgradeDismissClickListener(final MXUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        dialog.dismissAllowingStateLoss();
    }
}
