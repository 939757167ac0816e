package com.bridalix.flutter.runtime.protocol

import android.content.Intent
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
    val channelName: String

    /**
     * 关联flutter运行时installer使用的channel name
     */
    fun attach(engine: FlutterEngine): IChannel

    /**
     * 处理flutter发来的调用信息
     */
    fun handleCall(call: MethodCall, result: MethodChannel.Result)

    /**
     * a route receive a result from another route
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * These extension helpers are interface members, so they resolve only inside an IChannel
     * implementation.
     */
    fun MethodChannel.Result.replySuccess(data: Any?): MethodChannel.Result

    fun MethodChannel.Result.replyError(message: String?): MethodChannel.Result

    /**
     * This empty companion lets code declare extensions on IChannel.Companion.
     */
    companion object
}
