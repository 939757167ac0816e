/*
 * Handles Flutter's "page_manager" channel, whose only method is "goBack": a positive skip
 * argument is passed to MXActivityManager.goBack and answered with success. Any other method name
 * leaves the when and is answered with result.notImplemented().
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import com.bridalix.flutter.runtime.MXActivityManager
import com.bridalix.flutter.runtime.protocol.IChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class PageManagerChannel : IChannel {
    override fun getChannelName(): String {
        return "page_manager"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "goBack" -> {
                try {
                    if (call.hasArgument("skip")) {
                        val skip = call.argument<Int>("skip")
                        // A null, zero or negative skip pops nothing; for example, skip = 0 is
                        // ignored.
                        if (skip != null && skip > 0) {
                            MXActivityManager.getInstance().goBack(skip)
                            replySuccess(result, true)
                        }
                    }
                    // Returning here stops the notImplemented below from answering a second time
                    // after a success.
                    return
                } catch (e: Exception) {
                    // a failed goBack is reported as not implemented below
                }
            }
        }
        result.notImplemented()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
