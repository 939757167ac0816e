package com.bridalix.flutter.runtime.utils

import android.Manifest
import android.app.Activity
import android.widget.Toast
import com.bridalix.arch.utils.ToastUtils
import com.ysbing.ypermission.PermissionManager

class FlutterPermissionUtil {

    companion object {

        fun requestWritePermission(
            activity: Activity,
            callbackListener: PermissionCallbackListener
        ) {
            // Read and write storage permissions are requested together, and the same array is
            // passed twice.
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            PermissionManager.a(
                activity, activity.fragmentManager, permissions, permissions,
                object : PermissionManager.PermissionsListener() {
                    // The listener hears only from this override, and always gets 1.
                    override fun a() {
                        callbackListener?.onResult(1)
                    }

                    override fun b(noPermissionsList: MutableList<PermissionManager.NoPermission>) {
                        super.b(noPermissionsList)
                        // onResult is never called on this path; the user only sees a short toast.
                        ToastUtils.a().b("请授权读写权限", Toast.LENGTH_SHORT, 0)
                    }
                })
        }
    }

    interface PermissionCallbackListener {
        fun onResult(result: Int)
    }
}
