/*
 * Posts and cancels local notifications for Flutter's "local_notification" channel. "register"
 * needs identifier, title, content and deepLink arguments. It makes sure a notification channel
 * named after the method channel exists, builds an auto-cancelling notification with the app icon
 * and sound, and links it to the deep link through a PendingIntent. "remove" cancels by the same
 * identifier, so the integer chosen by Dart is the key shared by both calls. Both use
 * FlutterBoost's current activity as the Context and reply through replySuccess or
 * replyParameterError.
 */
package com.bridalix.flutter.runtime.channel

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.helper.newBuilderStr
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 本地消息通知 SDK
 */
internal class NotificationChannel : IChannel {
    override fun getChannelName(): String {
        return "local_notification"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "register" -> {
                // hasArgument checks only that a key is present, so a key mapped to null still
                // passes this test.
                if (call.hasArgument("identifier") && call.hasArgument("title")
                        && call.hasArgument("content") && call.hasArgument(
                                "deepLink"
                        )
                ) {
                    // The current activity supplies the Context for the system service, the
                    // builder and the PendingIntent.
                    val activity = FlutterBoost.instance().currentActivity()
                    val identifier = call.argument<Int>("identifier")
                    val content = call.argument<String>("content")
                    val title = call.argument<String>("title")
                    val deeplink = call.argument<String>("deepLink")
                    val mNotificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // From Android 8 a notification shows only through a channel that exists.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel whose id already exists does not add a second
                        // channel, so this runs on every register.
                        mNotificationManager.createNotificationChannel(android.app.NotificationChannel(getChannelName(), "本地消息通知", NotificationManager.IMPORTANCE_DEFAULT))
                    }
                    // The builder targets the channel created above, whose id equals
                    // getChannelName().
                    val mBuilder = NotificationCompat.Builder(activity, getChannelName())
                    mBuilder.setTicker(newBuilderStr("来自").append(DeviceUtils.appName).append("的通知").toString())
                    mBuilder.setSmallIcon(activity.applicationInfo.icon)
                    // Auto-cancel removes the notification once the user taps it.
                    mBuilder.setAutoCancel(true)
                    mBuilder.setDefaults(Notification.DEFAULT_SOUND)
                    mBuilder.setContentTitle(title)
                    mBuilder.setContentText(content)
                    if (deeplink != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                        // The identifier doubles as the request code, so different identifiers get
                        // separate PendingIntents. FLAG_UPDATE_CURRENT lets a repeat with a
                        // matching intent update the existing one, and FLAG_IMMUTABLE is required
                        // from Android 12.
                        mBuilder.setContentIntent(PendingIntent.getActivity(activity, identifier ?: 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    }
                    // Notifying again with an identifier that is already shown replaces that
                    // notification instead of adding another.
                    mNotificationManager.notify(identifier!!, mBuilder.build())
                    replySuccess(result, true)
                } else {
                    replyParameterError(result)
                }
            }
            "remove" -> {
                if (call.hasArgument("identifier")) {
                    // An identifier that is present but null answers with a parameter error.
                    val identifier = call.argument<Int>("identifier")
                            ?: run { replyParameterError(result); return }
                    val activity = FlutterBoost.instance().currentActivity()
                    val mNotificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Cancelling an identifier with no visible notification does nothing, and
                    // success is still replied.
                    mNotificationManager.cancel(identifier)
                    replySuccess(result, true)
                } else {
                    replyParameterError(result)
                }
            }
            else -> {
                result.notImplemented()
                return
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
