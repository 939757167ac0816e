/*
 * Wraps a hybrid web view so that pages get a JavaScript bridge, can have their HTTP traffic sent
 * through a gateway, and can hand non-web links off to other apps. When a page finishes loading,
 * the client injects scripts read from assets. In the stable environment, the client also replays
 * http(s) requests through a Retrofit service with an environment identity header. For POSTs, that
 * replay takes a JSON body from pendingHooks, keyed by the request's __mx_hook_id parameter. Links
 * with mailto, tel, payment or in-app schemes become intents or router calls instead of web
 * navigation.
 */
package com.bridalix.arch.hybrid

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import com.bridalix.arch.gateway.protocol.MXEnv
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.hybrid.net.HybridModel
import com.bridalix.arch.hybrid.net.HybridService
import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import ui.web.AlipayLinkClick
import ui.web.WeixinLinkClick
import cn.altavik.android.rudolph.Rudolph
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.regex.Pattern

class MXWebViewClient(private val webView: IHybridView) : WebViewClient() {

    /**
     * Read once when the client is constructed. It is null if getContext() returns null or the
     * asset cannot be read.
     */
    private val bridgeScript: String? = readAssetScript(webView.getContext(), "akchybrid/bridge.js")

    private val ajaxScript: String? = readAssetScript(webView.getContext(), "akchybrid/ajax.js")

    //Hades 接口代理
    private val apiService: HybridService by lazy {
        MXNetServiceRouter.getInstance().createService(
            MXGatewayRouter.getGateway().getZuulUrl(),
            HybridService::class.java,
            null
        )
    }
    /**
     * Maps a hook id to a JSON body string. The POST branch of shouldInterceptRequest removes an
     * entry when it uses it, so each id supplies a body to at most one request.
     */
    var pendingHooks: MutableMap<String, String> = HashMap()

    override fun onPageFinished(webView: WebView, url: String) {
        try {
            // The super call is guarded so that an exception there cannot stop the script
            // injection below.
            super.onPageFinished(webView, url)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The bridge is injected after every finished page, because each load starts a fresh
        // JavaScript context. The ajax script is injected only in the stable environment, the same
        // case in which shouldInterceptRequest proxies requests.
        webView.loadUrl("javascript:$bridgeScript")
        if (MXGatewayRouter.getGateway().getEnv() == MXEnv.ENV_STABLE) {
            webView.loadUrl("javascript:$ajaxScript")
        }
        // Tells the host to hide its back button and loading indicator once the page is done.
        this.webView.setBackButtonHidden(true)
        this.webView.hideLoading()
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // HybridModel decides what to do with the handshake, using the view's original URL and the
        // error handler.
        view?.let { view ->
            HybridModel.ssl(view.originalUrl, handler)
        }
    }

    override fun shouldInterceptRequest(webView: WebView, request: WebResourceRequest): WebResourceResponse? {
        try {
            if (MXGatewayRouter.getGateway().getEnv() != MXEnv.ENV_STABLE) {
                return super.shouldInterceptRequest(webView, request)
            }

            // 获取当前环境身份
            val stableInfo = MXGatewayRouter.getGateway().getStableInfo()
            if (stableInfo == null) {
                LoggerUtil.error("AKCWebViewClient", "shouldInterceptRequest, stableInfo is null!")
                return super.shouldInterceptRequest(webView, request)
            }

            val url = request.url
            val protocol = url.scheme
            // Only schemes beginning with "http", in any case (so http and https), are proxied.
            // For example, "data:" or "file:" URLs load normally.
            if (protocol.isNullOrEmpty() || !protocol.startsWith(
                    "http",
                    ignoreCase = true
                )
            ) {
                return super.shouldInterceptRequest(webView, request)
            }

            val httpMethod = request.method
            val headers = request.requestHeaders
            //添加本地ID
            headers["X-Hades-Env-Identity"] = stableInfo.enName

            //代理API调用
            var call: Call<ResponseBody?>? = null
            // Only these four methods build a call. Any other method, such as PUT, leaves call
            // null and falls through to default loading further down.
            when (httpMethod) {
                "OPTIONS" -> {
                    call = apiService.options(url.toString(), headers)
                }
                "HEAD" -> {
                    call = apiService.head(url.toString(), headers)
                }
                "GET" -> {
                    call = apiService.get(url.toString(), headers)
                }
                "POST" -> {
                    val hookId = url.getQueryParameter("__mx_hook_id")
                    var body: JsonElement? = null
                    if (!hookId.isNullOrEmpty()) {
                        // Removing the entry keeps a hook body from being sent twice. An unknown
                        // id gives a null string, which Gson turns into a null element, so a plain
                        // post is sent instead.
                        val pendingBody = pendingHooks.remove(hookId)
                        body = Gson().fromJson(pendingBody, JsonElement::class.java)
                    }
                    if (body != null) {
                        call = apiService.postWithBody(url.toString(), headers, body)
                    } else {
                        call = apiService.post(url.toString(), headers)
                    }
                }
            }

            // A synchronous call, so this callback blocks until the gateway answers.
            val response = call?.execute()
            // For non-2xx replies the error body is used, so the page still receives the server's
            // status and payload.
            val body = response?.body() ?: response?.errorBody()
            if (response == null || body == null) {
                return super.shouldInterceptRequest(webView, request)
            }

            //拦截响应
            var encoding = ""
            var mimeType = ""
            val contentType = body.contentType()
            if (contentType != null) {
                // For example, "text/html; charset=utf-8" gives the mime type "text/html" and the
                // encoding "UTF-8". Without a content type, the defaults below apply: the platform
                // charset and "application/json".
                encoding = contentType.charset()?.displayName() ?: ""
                mimeType = contentType.type() + "/" + contentType.subtype()
            }
            if (encoding.isNullOrEmpty()) {
                encoding = Charset.defaultCharset().displayName()
            }
            if (mimeType.isEmpty()) {
                mimeType = "application/json"
            }
            val responseHeaders = hashMapOf<String, String>()
            // OkHttp's header lookup returns the last value of a repeated name, so a multi-valued
            // header reaches the page as one value. Empty values are dropped.
            response.raw().headers().names().forEach { key ->
                val value = response.raw().headers()[key]
                if (!value.isNullOrEmpty()) {
                    responseHeaders[key] = value
                }
            }

            val result: WebResourceResponse
            val e: InputStream
            val msg: String
            // A failed response streams its error body and carries the HTTP reason phrase. A
            // successful one streams the normal body under the phrase "OK".
            if (!response.isSuccessful) {
                e = response.errorBody()!!.byteStream()
                msg = response.message()
            } else {
                e = body.byteStream()
                msg = "OK"
            }
            val responseCode = response.code()
            LoggerUtil.info("AKCWebViewClient", "shouldInterceptRequest, method=$httpMethod, code=$responseCode, reasonPhrase=$msg, mime=$mimeType, charset=$encoding, body=${body.contentLength()}, url=$url")
            // The real status code and phrase are passed through, so page scripts see gateway
            // errors as they are.
            result = WebResourceResponse(mimeType, encoding, responseCode, msg, responseHeaders, e)
            return result

        } catch (e: Exception) {
            // Any failure, whether a network error or a parsing error, is logged and the request
            // falls back to default loading.
            LoggerUtil.error("AKCWebViewClient", "shouldInterceptRequest, failed!", e)
        }

        return super.shouldInterceptRequest(webView, request)
    }

    /**
     * Returns true when the URL has been handled here, and false or the default result when the
     * web view should load it itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("mailto:")) {
            val mailTo = MailTo.parse(url)
            val i = Intent(Intent.ACTION_SEND)
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
            i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
            i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
            i.putExtra(Intent.EXTRA_CC, mailTo.cc)
            i.type = "message/rfc822"
            try {
                view.context.startActivity(i)
            } catch (ex: Exception) {
                LoggerUtil.error("AKCWebViewClient", "shouldOverrideUrlLoading, no mail app!", ex)
            }
        } else if (url.startsWith("tel:")) {
            try {
                // Takes everything after the first colon and rebuilds it as a tel URI for the
                // dialer.
                val index = url.indexOf(":")
                val phone = url.substring(index + 1)
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                view.context.startActivity(intent)
            } catch (ex: Exception) {
                return super.shouldOverrideUrlLoading(view, url)
            }
        } else if (url.startsWith("weixin://wap/pay?")) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(intent)
                return true
            } catch (ex: Exception) {
                // If no app can open the link, a dialog offers an install button. The link still
                // counts as handled.
                AlertDialog.Builder(view.context).setMessage("未检测到微信客户端，请安装后重试。")
                        .setPositiveButton("立即安装", WeixinLinkClick(view))
                        .setNegativeButton("取消", null)
                        .show()
                return true
            }

        } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                view.context.run {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
                return true
            } catch (ex: Exception) {
                AlertDialog.Builder(view.context).setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", AlipayLinkClick(view))
                        .setNegativeButton("取消", null)
                        .show()
                return true
            }

        } else if (url.startsWith("xapp:") || url.startsWith("akapp:")) {
            // Links with the xapp and akapp schemes are opened through Rudolph with the view's
            // context, so they never load as web pages.
            view.context.run {
                Rudolph.builder(url).build().open(this)
            }
            return true

        } else {
            return super.shouldOverrideUrlLoading(view, url)
        }

        // mailto links, and tel links whose intent started, end up here. They count as handled
        // even when no mail app was found.
        return true
    }

    companion object {

        /**
         * 读取脚本源码，去除注释
         */
        private fun readAssetScript(context: Context?, fileName: String): String? {
            // A null context yields null, and both scripts are then left null.
            context ?: return null

            return try {
                context.assets.open(fileName).use { inputStream ->
                    BufferedReader(InputStreamReader(inputStream)).use { reader ->
                        StringBuilder().run {
                            var line = reader.readLine()
                            while (line != null) {
                                // Drops whole lines that start with // after any leading
                                // whitespace. Lines are joined without newlines, so a kept line
                                // comment would swallow the rest of the script.
                                if (!Pattern.matches("^\\s*//.*", line)) {
                                    append(line)
                                }
                                line = reader.readLine()
                            }
                            toString()
                        }
                    }
                }
            } catch (e: Exception) {
                LoggerUtil.errorWithThrowable("AKCWebViewClient", e)
                null
            }
        }

    }
}
