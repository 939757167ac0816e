/*
 * Puts an image into the view1 ImageView of a notification's RemoteViews and sets those views as
 * the notification's contentView. It then reposts the notification under id 1080, but only while
 * MXApp reports the app in the background.
 */
package app.ui.tabs;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bridalix.arch.basic.MXApp;
import com.bridalix.x.home.R;

public final class NotificationImageUpdater implements Runnable {
    public final Bitmap bitmap;
    public final RemoteViews views;
    public final Notification notification;
    public final NotificationManager manager;

    public NotificationImageUpdater(Bitmap bitmap,
                             RemoteViews views,
                             Notification notification,
                             NotificationManager manager) {
        this.bitmap = bitmap;
        this.views = views;
        this.notification = notification;
        this.manager = manager;
    }

    @Override public final void run() {
        Bitmap img = this.bitmap;
        RemoteViews views = this.views;
        Notification notification = this.notification;
        NotificationManager manager = this.manager;
        // A null bitmap means the load produced nothing, so the view falls back to the xr_failed
        // colour resource.
        if (img == null) {
            views.setImageViewResource(R.id.view1, R.color.xr_failed);
        } else {
            views.setImageViewBitmap(R.id.view1, img);
        }
        notification.contentView = views;
        // In the foreground the Notification object is still changed but not reposted, so nothing
        // new is shown until it is posted again.
        if (MXApp.inBackground) {
            manager.notify(1080, notification);
        }
    }
}
