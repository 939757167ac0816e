/*
 * Answers Flutter calls on the "app_config" channel. Only "get" is handled: it reads a required
 * "key" and optional "params", looks them up through XApollo.find, and sends back either the found
 * value or the error message. Any other method gets notImplemented, and activity results are
 * ignored.
 */
package com.bridalix.x.channel.channels

import android.content.Intent
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import io.flutter.plugin.common.MethodCall

class XApolloChannel : IChannel {
    override fun getChannelName(): String =
        "app_config"

    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        if (call.method == "get") {
            val key = call.argument<String?>("key")
            val params = call.argument<Map<String?, Any?>?>("params")
            LoggerUtil.Companion.i(TAG, "getApolloInfo, key=$key, params=$params")
            // Null or empty keys fail at once without a lookup; a key made of spaces such as " "
            // passes this check.
            if (key == null || key.isEmpty()) {
                result.error("参数错误, 缺少必要参数！")
                return
            }
            // The Flutter reply is sent only from inside these callbacks, not after find returns.
            XApollo.get(key, params?.entries?.associate { it.key.toString() to it.value.toString() }, object : IXApollo.OnApolloFindResult {
                override fun onError(e: Throwable) {
                    LoggerUtil.Companion.e(TAG, "getApolloInfo, failed!", e)
                    // Only the message is forwarded, which may be null; the throwable itself is
                    // logged above.
                    result.error(e.message)
                }

                override fun onResult(any: Any?) {
                    LoggerUtil.Companion.i(TAG, "getApolloInfo, success! result=$any")
                    result.success(any)
                }
            })
        } else {
            result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    companion object {
        private const val TAG = "XApolloChannel"
    }
}
