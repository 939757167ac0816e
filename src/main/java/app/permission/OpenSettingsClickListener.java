/*
 * Opens the system details settings page for this app when the dialog button is pressed, so the
 * user can grant permissions there.
 */
package app.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.helper.TextBuilders;

/**
 * EXPLAIN: 打开设置
 */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public OpenSettingsClickListener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final Context context = this.context;

        final Intent intent = TextBuilders.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme Uri built from the app's own package name selects which app's
        // details page the settings screen shows.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
