/*
 * Decides an SSL error from the loaded settings. The handler proceeds only when settings exist and
 * isLegalSsl accepts the URL; null settings, a rejection, an exception or a failed load all
 * cancel.
 */
package com.bridalix.arch.hybrid.net

import android.util.Log
import com.bridalix.arch.hybrid.net.entity.HybridSettings
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.smtt.export.external.interfaces.SslErrorHandler

class SslCallback(private val url: String?, private val handler: SslErrorHandler) :
    HybridModel.OnSettingsCallback {
    override fun onSettingsLoaded(settings: HybridSettings?) {
        try {
            // Comparing with == true sends null settings to the cancel branch.
            if (settings?.run { HybridModel.isLegalSsl(ssl, url) } == true) {
                handler.proceed()
            } else {
                LoggerUtil.printThrowable(
                    "HybridModel",
                    IllegalArgumentException("ssl, reject! url=$url")
                )
                handler.cancel()
            }
        } catch (ex: Exception) {
            Log.e("HybridModel", "ssl,failed!", ex)
            handler.cancel()
        }
    }

    override fun onSettingsFailed() {
        handler.cancel()
    }
}
