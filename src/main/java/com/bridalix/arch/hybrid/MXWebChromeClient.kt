/*
 * Passes X5 WebView chrome events to an IHybridView and an optional file callback. Console logs
 * that start with the bridge prefix become toasts, and JS prompts become toasts that are confirmed
 * at once. Late page progress hides the back button, and titles that look like URLs are filtered
 * out. File chooser requests go to AKCWebClientCallBack, which then receives the ValueCallback
 * used to return the picked files.
 */
package com.bridalix.arch.hybrid

import android.net.Uri
import android.text.TextUtils

import com.bridalix.arch.hybrid.protocol.IHybridView
import com.bridalix.arch.utils.LoggerUtil
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

class MXWebChromeClient(mView: IHybridView, callBack: AKCWebClientCallBack?) : WebChromeClient() {

    private var view: IHybridView = mView
    private var callBack: AKCWebClientCallBack? = callBack

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
            val message = consoleMessage.message()
            // The prefix "[AKJSBridge]:" is 13 characters long, so substring(13) strips it. For
            // example, "[AKJSBridge]:saved" shows "saved". Returning true consumes these messages,
            // while other levels and messages go to the default handling.
            if (message.startsWith("[AKJSBridge]:")) {
                val result = message.substring(13)
                view.showToast(result)
                return true
            }
        }
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * The prompt is confirmed with no value, and returning true stops the WebView from showing its
     * own dialog.
     */
    override fun onJsPrompt(webView: WebView, url: String, message: String, defaultValue: String, jsPromptResult: JsPromptResult): Boolean {
        view.showToast(message)
        jsPromptResult.confirm()
        return true
    }

    override fun onProgressChanged(webView: WebView, newProgress: Int) {
        // Values 91 to 100 hide the back button. Nothing in this class shows it again.
        if (newProgress > 90) {
            view.setBackButtonHidden(true)
        }
        super.onProgressChanged(webView, newProgress)
    }

    override fun onReceivedTitle(webView: WebView, title: String) {
        super.onReceivedTitle(webView, title)
        if (TextUtils.isEmpty(title)) {
            return
        }
        val webViewUrl = webView.url
        if (!webViewUrl.contains(title) && !title.startsWith("http")) {
            view.setTitle(title)
        }
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        LoggerUtil.info("MXWebChromeClient", "onShowFileChooser")
        // Chooser parameters go first, then the callback that returns the files. True is returned
        // even without a callBack.
        if (callBack != null) {
            callBack!!.onFileChooser(fileChooserParams, "")
            callBack!!.onFilesUpload(filePathCallback)
        }
        return true
    }

    /**
     * On this single-file path, acceptType is passed in the capture slot and there are no chooser
     * parameters.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
        LoggerUtil.info("MXWebChromeClient", "openFileChooser")
        if (callBack != null) {
            callBack!!.onFileChooser(null, acceptType)
            callBack?.onFileUpload(uploadMsg)
        }
    }

    interface AKCWebClientCallBack {
        fun onFileChooser(fileChooserParams: WebChromeClient.FileChooserParams?, capture: String)

        fun onFilesUpload(uploadFiles: ValueCallback<Array<Uri>>)

        fun onFileUpload(uploadFile: ValueCallback<Uri>)
    }
}
