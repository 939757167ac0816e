/*
 * Asks the user for storage, camera, microphone or location permissions through PermissionManager
 * and reports the outcome to a PermissionCallbackListener as an Int. Camera, audio and location go
 * through one private helper, while the write request builds its own listener so that a denial can
 * also show a toast. Each call needs a live Activity, whose framework fragment manager is handed
 * to PermissionManager. The answer arrives later through the callback rather than as a return
 * value.
 */
package com.bridalix.flutter.runtime.utils

import android.Manifest
import android.app.Activity
import android.widget.Toast
import com.bridalix.arch.utils.ToastUtils
import com.ysbing.ypermission.PermissionManager

class FlutterPermissionUtil {

    companion object {

        /**
         * Requests read and write external storage as one pair rather than through
         * requestPermissions.
         */
        fun requestWritePermission(
            activity: Activity,
            callbackListener: PermissionCallbackListener
        ) {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // The same array is passed for both permission arguments, as in requestPermissions.
            PermissionManager.requestPermission(
                activity, activity.fragmentManager, permissions, permissions,
                object : PermissionManager.PermissionsListener() {
                    // The listener gets 1 from this override.
                    override fun onPermissionGranted() {
                        callbackListener?.onResult(1)
                    }

                    override fun onPermissionDenied(noPermissionsList: MutableList<PermissionManager.NoPermission>) {
                        // The base handler runs first, then the toast, then the result.
                        super.onPermissionDenied(noPermissionsList)
                        // On this path the user sees a short toast and the listener gets 0.
                        ToastUtils.getInstance().showToast("请授权读写权限", 0, Toast.LENGTH_SHORT)
                        callbackListener.onResult(0)
                    }
                })
        }

        fun requestCameraPermission(activity: Activity, callbackListener: PermissionCallbackListener) {
            requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), callbackListener)
        }

        fun requestAudioPermission(activity: Activity, callbackListener: PermissionCallbackListener) {
            requestPermissions(activity, arrayOf(Manifest.permission.RECORD_AUDIO), callbackListener)
        }

        /**
         * Fine and coarse location are requested together in one call.
         */
        fun requestLocationPermission(activity: Activity, callbackListener: PermissionCallbackListener) {
            requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                callbackListener
            )
        }

        /**
         * The listener gets 1 when every permission is held and 0 otherwise.
         */
        private fun requestPermissions(
            activity: Activity,
            permissions: Array<String>,
            callbackListener: PermissionCallbackListener
        ) {
            PermissionManager.requestPermission(
                activity, activity.fragmentManager, permissions, permissions,
                object : PermissionManager.PermissionsListener() {
                    override fun onPermissionGranted() {
                        callbackListener.onResult(1)
                    }

                    override fun onPermissionDenied(noPermissionsList: MutableList<PermissionManager.NoPermission>) {
                        // Unlike requestWritePermission, a denial here shows no toast and ignores
                        // noPermissionsList.
                        callbackListener.onResult(0)
                    }
                })
        }
    }

    /**
     * Every request method in this class reports only 1 or 0 here.
     */
    interface PermissionCallbackListener {
        fun onResult(result: Int)
    }
}
