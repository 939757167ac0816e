package com.bridalix.flutter.runtime.protocol.channel

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel

/**
 * Answers one Flutter method call on the main thread; a call is answered once, later replies are dropped.
 */
class MXMethodChannelResult(private val result: MethodChannel.Result) {
    private var replied = false

    fun success(data: Any?) = reply { result.success(data) }

    fun error(message: String?) = reply { result.error(ERROR_CODE, message, null) }

    fun notImplemented() = reply { result.notImplemented() }

    private fun reply(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!replied) {
                replied = true
                action()
            }
        } else {
            Handler(Looper.getMainLooper()).post { reply(action) }
        }
    }

    companion object {
        const val ERROR_CODE = "-1"
    }
}
