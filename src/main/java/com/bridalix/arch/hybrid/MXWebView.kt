/*
 * Wraps the com.tencent.smtt.sdk WebView to serve hybrid pages and to call into the page's
 * AKJSBridge. The constructor does not call initSettings, so the owner must call it before
 * loading. initSettings enables JavaScript, storage and caching, and tags the user agent with the
 * hybrid version. loadUrl adjusts the layout for image URLs and then loads only after
 * HybridModel.checkFileUrl approves the URL. Each exec* helper builds a javascript: string and
 * passes it to execJs. execJs logs the script and posts evaluateJavascript to the calling thread's
 * looper. onScrollChanged keeps a parent SwipeRefreshLayout usable only at the top of the page,
 * and only after setCanRefresh(true).
 */
package com.bridalix.arch.hybrid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.altavik.android.rudolph.IRouteService

import com.bridalix.arch.hybrid.net.HybridModel
import com.bridalix.arch.hybrid.protocol.JSValueCallback
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

import ui.web.WebDownloadStartListener

class MXWebView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    WebView(context, attrs, -1), IRouteService {

    /**
     * Starts false, so onScrollChanged leaves the parent's enabled state alone until
     * setCanRefresh(true) is called.
     */
    private var canRefresh = false

    companion object {}

    /**
     * The IRouteService entry point does no per-route setup, so all configuration comes from
     * initSettings.
     */
    override fun init(args: Bundle?) {

    }

    @SuppressLint("SetJavaScriptEnabled", "CheckResult")
    fun initSettings() {
        LoggerUtil.info("MXWebView", "init")
        val webSettings = settings
        isVerticalScrollBarEnabled = false
        setDownloadListener(WebDownloadStartListener(this))
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.useWideViewPort = true
        var userAgent = webSettings.userAgentString
        // The result is the default agent plus " ACKWebView/<version>", with the hybrid's own user
        // agent appended after a space when it is non-empty.
        userAgent += " ACKWebView/${MXHybridRouter.getHybrid().version}"
        if (!MXHybridRouter.getHybrid().userAgent.isNullOrEmpty()) {
            userAgent += " " + MXHybridRouter.getHybrid().userAgent
        }
        LoggerUtil.info("MXWebView", "init, userAgent=$userAgent")
        webSettings.userAgentString = userAgent
        webSettings.textZoom = 100
        webSettings.saveFormData = false
        webSettings.savePassword = false

        //DATABASE
        val databaseDir = context.getDir("database", Context.MODE_PRIVATE).path
        webSettings.databasePath = databaseDir
        webSettings.setDatabaseEnabled(true)

        //DOM storage
        webSettings.domStorageEnabled = true

        //AppCache
        val appCacheDir = context.cacheDir.absolutePath
        webSettings.setAppCacheEnabled(true)
        // 1024 * 1024 * 8 = 8,388,608 bytes, which is 8 MiB, widened to Long for the setter.
        webSettings.setAppCacheMaxSize((1024 * 1024 * 8).toLong())
        webSettings.setAppCachePath(appCacheDir)

        //Geolocation
        val geolocationDirectory =
            context.getDir("geolocation", Context.MODE_PRIVATE).path
        webSettings.setGeolocationEnabled(true)
        webSettings.setGeolocationDatabasePath(geolocationDirectory)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The constant comes from android.webkit because mixed-content modes exist only from
            // API 21, which the check above ensures.
            webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // allowFileAccess is on, but scripts in file: pages are still denied access to other file
        // or cross-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)

        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        webSettings.mediaPlaybackRequiresUserGesture = false
    }

    fun setCanRefresh(canRefresh: Boolean) {
        this.canRefresh = canRefresh
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val swipeRefreshLayout = parent
        // Pull-to-refresh is only allowed while the page is scrolled to the top
        if (canRefresh && swipeRefreshLayout is SwipeRefreshLayout)
            // For example, with scrollY at 0 a pull starts a refresh, while at scrollY 50 the
            // layout is disabled so the gesture scrolls the page instead.
            swipeRefreshLayout.isEnabled = scrollY == 0
    }

    override fun loadUrl(url: String) {
        LoggerUtil.info("MXWebView", "loadUrl, url=$url")
        // The match ignores case, so "photo.JPG" also gets the single-column, fit-to-width image
        // settings.
        if (!TextUtils.isEmpty(url) && (url.endsWith(".jpg", true)
                    || url.endsWith(".png", true)
                    || url.endsWith(".jpeg", true)
                    || url.endsWith(".gif", true)
                    || url.endsWith(".webp", true))
        ) {
            settings.apply {
                this.setSupportZoom(false)
                this.displayZoomControls = false
                this.builtInZoomControls = true
                this.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                this.loadWithOverviewMode = true
                this.defaultTextEncodingName = "UTF-8"
            }
        }
        // The real load happens only inside this callback when the check returns true; otherwise a
        // toast is shown and nothing loads.
        HybridModel.checkFileUrl(url) { ret ->
            if (ret!!) {
                super.loadUrl(url)
            } else {
                ToastUtils.getInstance().show("非法链接，无法打开")
            }
        }
    }

    @JvmOverloads
    fun execJs(js: String, callback: JSValueCallback<String>? = null) {

        // Only the first 1000 characters go to the log; a 1500-character script logs its length,
        // 1500, plus its first 1000 characters.
        if (js.length <= 1000) {
            LoggerUtil.info("MXWebView", "execJs, data(${js.length})=${js}")
        } else {
            LoggerUtil.info("MXWebView", "execJs, data(${js.length})=${js.substring(0, 1000)}")
        }
        // The script runs on a later pass of the current thread's looper, so execJs returns before
        // the callback receives the result string.
        Handler(Looper.myLooper()!!).post {
            try {
                evaluateJavascript(js) { value ->
                    callback?.onReceiveValue(value)
                }
            } catch (e: Exception) {

                LoggerUtil.error("MXWebView", "execJs,failed!", e)
            }
        }
    }

    /**
     * Backslashes are escaped first so the backslashes added by later replacements are not
     * doubled. For example, it's becomes it\'s. U+2028 and U+2029 are escaped because older
     * engines treat them as line breaks inside a literal.
     */
    private fun escapeJs(s: String): String =
        s.replace("\\", "\\\\").replace("'", "\\'")
            .replace("\n", "\\n").replace("\r", "\\r")
            .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")

    /**
     * Both arguments end up single-quoted, so callbackId "cb1" with data {"a":1} yields
     * AKJSBridge._executeCallbackFromNative('cb1','{"a":1}').
     */
    fun execCallbackJs(callbackId: String, data: String) {
        try {
            val js = String.format(
                "javascript:AKJSBridge._executeCallbackFromNative('%s','%s')",
                escapeJs(callbackId),
                escapeJs(data)
            )
            execJs(js)
        } catch (e: Exception) {

            LoggerUtil.error("MXWebView", "execCallbackJs,failed!", e)
        }
    }

    fun execJsFunction(method: String) {
        try {
            // The method name is inserted unescaped, so "onResume" becomes javascript:onResume().
            val js = String.format("javascript:%s()", method)
            execJs(js)
        } catch (e: Exception) {

            LoggerUtil.error("MXWebView", "execJsFunction,failed!", e)
        }
    }

    fun execJsFunctionWithValue(method: String, value: String) {
        try {
            // Only the value is escaped and quoted; the method name is used as given.
            val js = String.format("javascript:%s('%s')", method, escapeJs(value))
            execJs(js)
        } catch (e: Exception) {
            LoggerUtil.error("MXWebView", "execJsFunction,failed!", e)
        }
    }

    fun execSendEvent(event: String?) {
        try {
            // A null event is formatted as the text null, so the page receives the string 'null'.
            val js = String.format("javascript:AKJSBridge._sendEventFromNative('%s')", event?.let { escapeJs(it) })
            execJs(js)
        } catch (e: Exception) {

            LoggerUtil.error("MXWebView", "execSendEvent,failed!", e)
        }
    }
}
