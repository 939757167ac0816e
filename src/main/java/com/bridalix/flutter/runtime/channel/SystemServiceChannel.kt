/*
 * Opens Android system settings pages for the current app when Flutter asks. "settingPush" tries
 * the notification settings screen and falls back to the app details page if building or starting
 * that intent throws. The six permission-style methods all open the same app details page through
 * onSettings. The two paths get their activity from different places: the push path uses
 * MXApp.currentActivity and the permission path uses FlutterBoost's current activity.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class SystemServiceChannel : IChannel {

    override fun getChannelName(): String {
        return "system_service"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "settingPush" -> {
                // Opens the app's notification settings and falls back to the app details page if
                // that throws. Both the `Settings.EXTRA_*` keys and the
                // `app_package`/`app_uid` keys are set, because different system versions read
                // different extras.
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, DeviceUtils.packageName)
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, MXApp.context.applicationInfo.uid)
                    intent.putExtra("app_package", DeviceUtils.packageName)
                    intent.putExtra("app_uid", MXApp.context.applicationInfo.uid)
                    // When there is no current activity this quietly starts nothing, and the call
                    // still replies success below.
                    MXApp.currentActivity?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    val uri = Uri.fromParts(
                        "package",
                        DeviceUtils.packageName, null
                    )
                    intent.data = uri
                    MXApp.currentActivity?.startActivity(intent)
                }
                // Success is sent after either path, so Flutter learns only that the request was
                // handled, not that a settings screen actually opened.
                replySuccess(result)
            }
            "settingCamera", "settingPhoto", "settingFloating", "settingCalendar",
            "settingLocation", "settingMicrophone" -> {
                onSettings(result)
            }
            else -> {
                result.notImplemented()
                return
            }
        }
    }

    /**
     * Builds a package URI for this app, opens its details page and replies success. If starting
     * the activity throws, the exception is logged and its message goes back as an error reply, so
     * this path, unlike "settingPush", reports failure to Flutter.
     */
    private fun onSettings(result: MethodChannel.Result) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", DeviceUtils.packageName, null)
        intent.data = uri
        try {
            FlutterBoost.instance().currentActivity().startActivity(intent)
            replySuccess(result)
        } catch (e: Exception) {
            Log.e("SystemServiceChannel", "onSettings,failed!", e)
            replyError(result, e.message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    companion object
}
