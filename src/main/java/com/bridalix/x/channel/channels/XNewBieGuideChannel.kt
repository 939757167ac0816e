/*
 * Handles the Flutter "newbieGuide" channel, which passes the onboarding state into the app
 * settings. "finish" sets the settings status to 2 and restarts the home live screen in a fresh
 * task. "step" stores the current step number and echoes it back to Dart.
 */
package com.bridalix.x.channel.channels

import android.content.Intent
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.x.home.protocol.HomeLiveActivityRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class XNewBieGuideChannel : IChannel {

    override fun getChannelName(): String {
        return "newbieGuide"
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        super.onMethodCall(call, result)
    }

    override fun handleMethodCall(call: MethodCall, result: MXMethodChannelResult) {
        val method = call.method
        if ("finish" == method) {
            XAppSettingsRouter.getAppSettings().status = 2
            // NEW_TASK combined with CLEAR_TASK removes the existing task before the home screen
            // starts, so the guide screens are no longer in the back stack.
            HomeLiveActivityRouter.Builder()
                    .flags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .build()
                    .start(FlutterBoost.instance().currentActivity())
            // The result is answered after the home screen has been started.
            result.success("success")
        } else if ("step" == method) {
            if (call.hasArgument("step")) {
                val step = call.argument<Int>("step")
                LoggerUtil.d(TAG, "step-->$step")
                // A null step is not stored, but null is still sent back as the result.
                step?.let {
                    XAppSettingsRouter.getAppSettings().step = it
                }
                result.success(step)
            }
        } else {
            result.notImplemented()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    override fun attach(engine: FlutterEngine): IChannel {
        super.attach(engine)
        return this
    }

    companion object {
        private const val TAG = "NewBieGuideChannel"
    }
}
