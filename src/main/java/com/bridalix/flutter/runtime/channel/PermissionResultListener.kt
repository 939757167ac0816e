/*
 * Receives the result of a permission request and, only when the code is 1 and the stored path is
 * non-empty, asks the runtime to play that video in the current activity.
 */
package com.bridalix.flutter.runtime.channel

import android.text.TextUtils
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.bridalix.flutter.runtime.utils.FlutterPermissionUtil

internal class PermissionResultListener(private val mSavePathUrl: String?) :
        FlutterPermissionUtil.PermissionCallbackListener {

    override fun onResult(resultCode: Int) {
        if (resultCode == 1 && !TextUtils.isEmpty(mSavePathUrl)) {
            MXFlutterRuntimeRouter.getRuntime().playVideo(FlutterBoost.instance().currentActivity(),
                    mSavePathUrl
            )
        }
    }
}
