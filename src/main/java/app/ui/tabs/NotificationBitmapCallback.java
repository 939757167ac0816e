/*
 * Receives a loaded image as a ValueCallback result and hands it to a NotificationImageUpdater
 * that runs on the Android main thread through RxAndroid's scheduler. The notification's
 * RemoteViews, Notification and NotificationManager are passed along with the image.
 */
package app.ui.tabs;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.bridalix.android.library.kit.util.callback.ValueCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class NotificationBitmapCallback implements ValueCallback {
    public final RemoteViews views;
    public final Notification notification;

    public final NotificationManager manager;

    public NotificationBitmapCallback(RemoteViews views,
                               Notification notification,
                               NotificationManager manager) {
        this.views = views;
        this.notification = notification;
        this.manager = manager;
    }

    @Override public final void onResult(Object o) {
        RemoteViews views = this.views;
        Notification notification = this.notification;
        NotificationManager manager = this.manager;
        // The result is cast to Bitmap without a check, so a value of another type throws here; a
        // null result passes through and makes the updater show the failure colour instead.
        Bitmap bitmap = (Bitmap) o;
        // 在主线程更新通知
        AndroidSchedulers.mainThread().scheduleDirect(new NotificationImageUpdater(bitmap, views, notification, manager));
    }
}
