/*
 * Checks whether WeChat is installed, first through the WeChat SDK and, when that says no, by
 * looking up the com.tencent.mm package.
 */
package com.bridalix.arch.share.utils

import android.content.pm.PackageInfo

import com.bridalix.arch.basic.MXApp
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object AppInstallUtils {

    fun isWeChatInstalled(): Boolean {
        try {
            val context = MXApp.context
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
            if (api.isWXAppInstalled) {
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An SDK exception returns false at once and skips the package lookup below.
            return false
        }

        var info: PackageInfo? = null
        try {
            info = MXApp.context.packageManager.getPackageInfo("com.tencent.mm", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return info != null
    }
}
