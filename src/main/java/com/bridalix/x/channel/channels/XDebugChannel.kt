/*
 * Answers Flutter calls on the "debug" channel: "open" launches the debug activity through
 * XDebugActivityRouter, and any other method gets notImplemented.
 */
package com.bridalix.x.channel.channels

import android.content.Intent
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.x.debug.protocol.XDebugActivityRouter
import io.flutter.plugin.common.MethodCall

class XDebugChannel : IChannel {
    override fun getChannelName(): String =
        "debug"

    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        if (call.method == "open") {
            // Passes FlutterBoost.instance().currentActivity() as the argument to start; a null success result is
            // sent for this method.
            XDebugActivityRouter.Builder().build().start(FlutterBoost.instance().currentActivity())
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
