/*
 * On any dialog button press, opens the system application-details settings screen for the app
 * that owns the given context. The which argument is ignored.
 */
package app.hybrid.media.picker;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.helper.TextBuilders;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    public AppSettingsClickListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = TextBuilders.newActionIntent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package-scheme URI carrying this app's package name picks which app's details page the
        // settings screen shows.
        intent.setData(Uri.fromParts("package", this.context.getPackageName(), null));
        this.context.startActivity(intent);
    }
}
