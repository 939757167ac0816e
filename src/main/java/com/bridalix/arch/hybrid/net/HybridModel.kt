/*
 * Caches hybrid settings and checks URLs against their whitelists. loadSettings either hands
 * cached settings to a callback or fetches them through HybridAPI, where SettingsObserver updates
 * cachedSettings and settingsTimestamp before calling back. checkFileUrl and ssl plug in callbacks
 * that turn the settings into a verdict.
 */
package com.bridalix.arch.hybrid.net

import app.helper.applyMXNet
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import android.text.TextUtils
import android.util.Log
import com.bridalix.arch.hybrid.net.entity.HybridSettings
import com.bridalix.arch.hybrid.net.entity.PageInfo
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import io.reactivex.functions.Consumer

object HybridModel {

    private val apiLazy = lazy { MXNetServiceRouter.getInstance().createService(MXGatewayRouter.getGateway().getZuulUrl(), HybridAPI::class.java, null) }
    @JvmField
    var cachedSettings: HybridSettings? = null
    @JvmField
    var settingsTimestamp: Long = 0L

    /**
     * Only URLs starting with http in any case are checked: they pass when the list is non-empty
     * and some entry's url is a case-insensitive prefix. Other URLs pass outright, and an
     * exception rejects.
     */
    fun isLegalSsl(list: List<PageInfo>?, url: String?): Boolean = try {
        if (!TextUtils.isEmpty(url) && url?.startsWith("http", true) == true) {
            (list?.isNotEmpty() == true).and(list?.any { url.startsWith(it.url, true) == true } == true)
        } else {
            true
        }
    } catch (throwable: Exception) {
        Log.e("HybridModel", "isLegalSSl,failed!", throwable)
        false
    }

    fun isLegalFiles(list: List<PageInfo>?, url: String?): Boolean = try {
        if (!TextUtils.isEmpty(url) && url?.startsWith("file://", true) == true) {
            (list?.isNotEmpty() == true).and(list?.any { url.startsWith(it.url, true) == true } == true)
        } else {
            true
        }
    } catch (throwable: Exception) {
        Log.e("HybridModel", "isLegalFiles,failed!", throwable)
        true
    }

    fun loadSettings(callback: OnSettingsCallback) {
        // Settings fetched less than 30 seconds ago are reused
        if (cachedSettings != null && settingsTimestamp > 0L
            && System.currentTimeMillis() - settingsTimestamp < 30000
        ) {
            callback.onSettingsLoaded(cachedSettings)
        } else {
            applyMXNet(apiLazy.value.getSettings()).subscribe(SettingsObserver(callback))
        }
    }

    fun checkFileUrl(url: String, consumer: Consumer<Boolean>) =
        loadSettings(CheckFileUrlCallback(url, consumer))

    fun ssl(url: String?, handler: SslErrorHandler) = loadSettings(SslCallback(url, handler))

    interface OnSettingsCallback {
        fun onSettingsLoaded(settings: HybridSettings?)
        fun onSettingsFailed()
    }
}
