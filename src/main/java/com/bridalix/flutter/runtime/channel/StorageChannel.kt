/*
 * Exposes a string key/value store to Flutter, kept in the MMKV instance with ID "flutter".
 * "setValue" writes one entry and "getValue" reads one back, and each reply is sent once through
 * replySuccess at the end of handleCall. A missing argument makes its branch send an error reply
 * and return early, and any other method name is answered with notImplemented.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import com.bridalix.flutter.runtime.protocol.IChannel
import com.tencent.mmkv.MMKV
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class StorageChannel : IChannel {

    override fun getChannelName(): String {
        return "key_value_storage"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        // The value sent back is the result of the chosen branch. For "setValue" this is what
        // encode returns; for "getValue" it is the stored string.
        val value = when (call.method) {
            "setValue" -> {
                if (call.hasArgument("key") && call.hasArgument("value")) {
                    val key = call.argument<String>("key")
                    val value = call.argument<String>("value")
                    MMKV.mmkvWithID("flutter").encode(key, value)
                } else {
                    // Each error branch returns right after replying so that the shared
                    // replySuccess below does not answer the same call a second time.
                    replyError(result, "参数错误,参数 key 或 value 不能为空！")
                    return
                }
            }
            "getValue" -> {
                if (call.hasArgument("key")) {
                    val key = call.argument<String>("key")
                    // A key that was never stored reads as the empty-string default, not null, so
                    // Flutter sees no difference between a missing key and an empty value.
                    MMKV.mmkvWithID("flutter").getString(key, "")
                } else {
                    replyParameterError(result)
                    return
                }
            }
            else -> {
                result.notImplemented()
                return
            }
        }
        replySuccess(result, value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    companion object
}
