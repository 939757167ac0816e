/*
 * Turns a settings load into an accept/reject verdict for a file URL and pushes it to a Consumer.
 * A failed load accepts the URL, and a rejection is logged before it is passed on.
 */
package com.bridalix.arch.hybrid.net

import android.util.Log
import com.bridalix.arch.hybrid.net.entity.HybridSettings
import com.bridalix.arch.utils.LoggerUtil
import io.reactivex.functions.Consumer

class CheckFileUrlCallback(private val url: String?, private val consumer: Consumer<Boolean>) :
    HybridModel.OnSettingsCallback {
    override fun onSettingsLoaded(settings: HybridSettings?) {
        try {
            // Null settings make run yield null, and null != false is true, so only an explicit
            // false from isLegalFiles rejects.
            consumer.accept((settings?.run { HybridModel.isLegalFiles(files, url) } != false).also {
                if (!it) {
                    LoggerUtil.printThrowable(
                        "HybridModel",
                        IllegalArgumentException("loadUrl, reject! url=$url")
                    )
                }
            })
        } catch (ex: Exception) {
            Log.e("HybridModel", "loadUrl, failed! ", ex)
        }
    }

    override fun onSettingsFailed() {
        try {
            consumer.accept(true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
