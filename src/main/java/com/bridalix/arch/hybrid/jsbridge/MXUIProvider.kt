package com.bridalix.arch.hybrid.jsbridge

import android.app.AlertDialog
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback

/**
 * 默认Js提供者：原生弹框、提示、标题栏
 */
open class MXUIProvider : AbsProvider() {

    /**
     * event.ui.dialog: {title, message, confirmText, cancelText}; answers {"confirm": true|false}
     * with the button pressed. The cancel button shows only when cancelText is given.
     */
    open fun onReady(params: Any?, callback: JSCallback) {
        val context = context
        if (context == null || params !is Map<*, *>) {
            callback.onError(101, "参数无效！")
            return
        }
        val builder = AlertDialog.Builder(context)
            .setTitle(params["title"]?.toString())
            .setMessage(params["message"]?.toString())
            .setCancelable(false)
            .setPositiveButton(params["confirmText"]?.toString() ?: "确定") { _, _ ->
                callback.onSuccess(mapOf("confirm" to true))
            }
        params["cancelText"]?.toString()?.let {
            builder.setNegativeButton(it) { _, _ -> callback.onSuccess(mapOf("confirm" to false)) }
        }
        builder.show()
    }
}
