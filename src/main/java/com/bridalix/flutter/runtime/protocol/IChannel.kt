/*
 * Binds an implementer to a named Flutter method channel and routes each incoming call through
 * overridable hooks. attach registers it on the engine's Dart executor under getChannelName().
 * Calls then go from onMethodCall to handleCall, which wraps the raw result in
 * MXMethodChannelResult for handleMethodCall, whose default replies notImplemented.
 */
package com.bridalix.flutter.runtime.protocol

import android.content.Intent
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * desc   : flutter channel 接口
 */

interface IChannel : MethodChannel.MethodCallHandler {
    /**
     * 同flutter联调时使用的channel name
     */
    fun getChannelName(): String

    /**
     * 关联flutter运行时installer使用的channel name
     */
    fun attach(engine: FlutterEngine): IChannel {
        // Calls from Dart on this name reach the handler only after attach runs.
        MethodChannel(engine.dartExecutor, getChannelName()).setMethodCallHandler(this)
        return this
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        handleCall(call, result)
    }

    /**
     * 处理flutter发来的调用信息
     */
    fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        // Overriding handleCall instead keeps the raw Result and skips the wrapper.
        handleMethodCall(call, MXMethodChannelResult(result))
    }

    /**
     * 处理flutter发来的调用信息, 回复经 MXMethodChannelResult
     */
    fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        result.notImplemented()
    }

    /**
     * a route receive a result from another route
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * The extension forms return the receiver, so further calls can chain on it.
     */
    fun MethodChannel.Result.replySuccess(data: Any?): MethodChannel.Result {
        success(data)
        return this
    }

    fun MethodChannel.Result.replyError(message: String?): MethodChannel.Result {
        error(ERROR_CODE, message, null)
        return this
    }

    fun replySuccess(result: MethodChannel.Result, data: Any? = null) {
        result.success(data)
    }

    fun replyError(result: MethodChannel.Result, message: String?) {
        result.error(ERROR_CODE, message, null)
    }

    fun replyParameterError(result: MethodChannel.Result) {
        result.error(ERROR_CODE, "参数错误", null)
    }

    /**
     * This companion lets code declare extensions on IChannel.Companion.
     */
    companion object {
        /**
         * All three error helpers send this code with null details.
         */
        const val ERROR_CODE = "-1"
    }
}
