/*
 * Serves event.statusBar.config. It parses and validates a JsStatusBarConfig, applies hide and
 * style through hybridView when a view is attached, and then finishes. Other events go to the
 * parent provider.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.jsbridge.model.JsStatusBarConfig
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import org.json.JSONException

internal open class MXStatusBarProvider_ : AbsProvider() {
    @Throws(JSONException::class)
    override fun handleEvent(event: String, param: String, callback: JSCallback) {
        if ("event.statusBar.config".equals(event, ignoreCase = true)) {
            val config = gson.fromJson(param, JsStatusBarConfig::class.java)
            validateRequest(config)
            // 隐藏状态栏即全屏；style 1 黑底白字，3 白底黑字
            hybridView?.setToolbarHidden(config.hide)
            hybridView?.setStatusBarStyle(config.style)
            // The page receives no data back, only completion.
            callback.onFinish()
        } else {
            super.handleEvent(event, param, callback)
        }
    }
}
