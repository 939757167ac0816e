/*
 * Answers Flutter calls on the "appPermissions" channel by asking for a runtime permission through
 * FlutterPermissionUtil on the activity that FlutterBoost reports as current. onCall picks the
 * request from the method name. Each request's listener turns the integer grant code into a
 * boolean and sends it back once through the channel result. Unknown method names get
 * notImplemented, and activity results are ignored.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.channel.MXMethodChannelResult
import com.bridalix.flutter.runtime.utils.FlutterPermissionUtil
import io.flutter.plugin.common.MethodCall

/**
 * 权限申请相关 channel
 */
class PermissionChannel : IChannel {

    override fun getChannelName(): String {
        return "appPermissions"
    }

    override fun handleMethodCall(call: MethodCall, channelResult: MXMethodChannelResult) {
        // "camera" and "photoAlbum" both go through the same camera permission request, so Flutter
        // gets the same answer for either name.
        when (call.method) {
            "camera", "photoAlbum" -> {
                FlutterPermissionUtil.requestCameraPermission(FlutterBoost.instance().currentActivity(),
                        object : FlutterPermissionUtil.PermissionCallbackListener {
                            override fun onResult(grantResult: Int) {
                                var result = false
                                // Only a grant code of exactly 1 yields true; every other value is
                                // reported as false.
                                if (grantResult == 1) {
                                    result = true
                                }
                                channelResult.success(result)
                            }
                        })
            }
            "microphone" -> {
                FlutterPermissionUtil.requestAudioPermission(FlutterBoost.instance().currentActivity(),
                        object : FlutterPermissionUtil.PermissionCallbackListener {
                            override fun onResult(grantResult: Int) {
                                var result = false
                                if (grantResult == 1) {
                                    result = true
                                }
                                channelResult.success(result)
                            }
                        })
            }
            "location" -> {
                FlutterPermissionUtil.requestLocationPermission(FlutterBoost.instance().currentActivity(),
                        object : FlutterPermissionUtil.PermissionCallbackListener {
                            override fun onResult(grantResult: Int) {
                                var result = false
                                if (grantResult == 1) {
                                    result = true
                                }
                                channelResult.success(result)
                            }
                        })
            }
            else -> {
                // 无法识别的 method
                channelResult.notImplemented()
            }
        }
    }

    /**
     * Does nothing here; this channel sends its replies only from the permission listeners.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
