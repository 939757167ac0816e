/*
 * showLiveNotification builds the notification on the calling thread, with the live title in a
 * RemoteViews layout. It then loads the cover with Glide on an RxJava io thread. The bitmap, or
 * null on any failure, goes to a NotificationBitmapCallback that also holds the views, the
 * notification and the manager.
 */
package com.bridalix.x.home.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.ui.tabs.NotificationBitmapCallback
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bumptech.glide.Glide
import com.bridalix.x.home.R
import com.bridalix.x.home.main.view.HomeLiveActivity
import io.reactivex.schedulers.Schedulers

/**
 * The notification that the live room keeps going while the app is in the background: its title,
 * and its cover once loaded; a tap brings the live room back.
 */
object LiveNotificationUtils {
    private const val CHANNEL_ID = "live"

    @JvmStatic
    fun showLiveNotification(context: Context?, detail: LiveDetailEntity) {
        context ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist from API 26 on. Creating one with an already existing id on each call
        // makes no second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.xh_live_notification_channel), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val views = RemoteViews(context.packageName, R.layout.xh_live_notification)
        views.setTextViewText(R.id.tv_title, detail.liveTitle)
        // SINGLE_TOP reuses a HomeLiveActivity already on top of its task instead of stacking
        // another one.
        val intent = Intent(context, HomeLiveActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 gives every call the same PendingIntent, which FLAG_UPDATE_CURRENT
        // refreshes. FLAG_IMMUTABLE is required when targeting API 31 or later.
        val pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContent(views)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        val callback = NotificationBitmapCallback(views, notification, manager)
        val appContext = context.applicationContext
        Schedulers.io().scheduleDirect {
            val cover: Bitmap? = try {
                // get() blocks this io thread until the load finishes or fails.
                Glide.with(appContext).asBitmap().load(detail.coverUrl).submit().get()
            } catch (e: Exception) {
                null
            }
            callback.onResult(cover)
        }
    }
}
