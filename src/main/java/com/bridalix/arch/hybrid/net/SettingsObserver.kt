/*
 * Receives the result of the settings fetch, records it in HybridModel's cache, applies its
 * WebView options to QbSdk and then notifies the waiting callback. A failure only logs and calls
 * onSettingsFailed, which leaves the cache untouched.
 */
package com.bridalix.arch.hybrid.net

import android.util.Log
import com.bridalix.arch.hybrid.net.entity.HybridSettings
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.smtt.sdk.QbSdk

class SettingsObserver(private val callback: HybridModel.OnSettingsCallback) :
    MXNetObserver<HybridSettings?>() {
    override fun onSuccess(settings: HybridSettings?) {
        LoggerUtil.debug("HybridModel", "getSettings, succeed!")
        // Settings are stored even when null, but the timestamp below is not, so loadSettings
        // fetches again next time.
        HybridModel.cachedSettings = settings
        settings?.also {
            HybridModel.settingsTimestamp = System.currentTimeMillis()
            val forceSysWebView = it.isForceSysWebViewDevices
            LoggerUtil.debug(
                "HybridModel",
                "getSettings, forceSysWebView=$forceSysWebView"
            )
            // A matching device entry forces the system WebView; otherwise a force that was set
            // from outside is lifted.
            if (forceSysWebView) {
                LoggerUtil.warn("HybridModel", "getSettings, 强制使用系统内核!")
                QbSdk.forceSysWebView()
            } else if (QbSdk.getIsSysWebViewForcedByOuter()) {
                LoggerUtil.warn("HybridModel", "getSettings, 解除强制使用系统内核!")
                QbSdk.unForceSysWebView()
            }
            QbSdk.setDownloadWithoutWifi(it.downloadWithoutWifi)
        }
        callback.onSettingsLoaded(settings)
    }

    override fun onFailure(e: MXNetException) {
        Log.e("HybridModel", "getSettings, failed!", e)
        callback.onSettingsFailed()
    }
}
