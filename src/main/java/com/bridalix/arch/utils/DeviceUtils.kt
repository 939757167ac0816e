/*
 * Reads facts about the running app from PackageManager and its resources, such as the label,
 * package name and version, and builds device identifiers from a random UUID kept in AppSettings.
 * The channel comes from the Walle channel reader, falling back to CHANNEL_KEY when none is found.
 * Lookups that fail with NameNotFoundException give an empty string or 0 instead of throwing. The
 * get-prefixed functions only forward to the properties, so callers can use either name.
 */
package com.bridalix.arch.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.meituan.android.walle.WalleChannelReader
import com.bridalix.arch.basic.MXApp
import java.util.UUID

object DeviceUtils {

    /**
     * Channel returned by the channel property when the APK carries no Walle channel.
     */
    private const val CHANNEL_KEY = "2004"

    @JvmStatic
    val instance: DeviceUtils
        get() = this

    /**
     * 获取APP的名称
     */
    @JvmStatic
    val appName: String
        get() = MXApp.context.let { context ->
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // labelRes is the resource id of the app label; it is resolved through the app's
                // own resources to get the localized text.
                val labelRes = packageInfo.applicationInfo.labelRes
                context.resources.getString(labelRes)
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    /**
     * 获取APP的渠道名称
     */
    @JvmStatic
    val channel: String
        get() = getChannelOrDefault(MXApp.context, CHANNEL_KEY)

    /**
     * 获取APP的包名
     */
    @JvmStatic
    val packageName: String
        get() = MXApp.context.let { context ->
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                packageInfo.packageName
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    /**
     * 获取APP的版本号
     */
    @JvmStatic
    val versionCode: Long
        get() = MXApp.context.let { context ->
            var versionCode = 0L
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // longVersionCode exists only from API 28 (P); older devices use the int
                // versionCode widened to Long, and a failed lookup leaves 0.
                versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
            } catch (ignored: PackageManager.NameNotFoundException) {
            }
            versionCode
        }

    /**
     * 获取APP的版本名称
     */
    @JvmStatic
    val versionName: String
        get() = MXApp.context.let { context ->
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                packageInfo.versionName!!
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

    /**
     * 根据udid生成的设备ID
     */
    @JvmStatic
    val deviceId: String
        get() = RSAUtils.md5String("device.example" + udid2)

    /**
     * 获取udid，没有则随机生成并保存
     */
    @JvmStatic
    val udid2: String
        get() {
            // A missing or empty udid gets a fresh random UUID that is stored at once, so later
            // calls, and deviceId built from it, reuse the same value until the app's data is
            // cleared.
            var udid = AppSettings.getString2("udid", "")
            if (udid == null || udid.isEmpty()) {
                // Formatting with %s gives the UUID's standard 36-character hyphenated text.
                udid = String.format("%s", UUID.randomUUID())
                AppSettings.putString2("udid", udid)
            }
            return udid
        }

    // The names other parts call: the application id is the package name, the unique id the
    // device id.
    @JvmStatic
    fun getAppId(): String = packageName

    @JvmStatic
    fun getAppPackageName(): String = packageName

    @JvmStatic
    fun getAppVersionName(): String = versionName

    @JvmStatic
    fun getUniqueId(): String = deviceId

    /**
     * The settings action that asks for the draw-over-other-apps permission.
     */
    @JvmStatic
    fun getOverlayPermission(): String = Settings.ACTION_MANAGE_OVERLAY_PERMISSION

    /**
     * 获取指定的APP的渠道号
     */
    @JvmStatic
    fun getChannelOrDefault(context: Context?, defaultChannel: String): String {
        // Starts from the given default and replaces it only when Walle returns a non-empty
        // channel, so null and "" both fall back to defaultChannel.
        var channel = defaultChannel
        val tag = WalleChannelReader.getChannel(context!!)
        if (!TextUtils.isEmpty(tag)) {
            channel = tag!!
        }
        return channel
    }
}
