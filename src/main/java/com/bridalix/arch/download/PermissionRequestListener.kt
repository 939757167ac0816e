/*
 * Handles the result of a permission request: a grant does nothing, while a denial runs the base
 * handling and then shows a short toast.
 */
package com.bridalix.arch.download

import android.widget.Toast
import com.bridalix.arch.utils.ToastUtils
import com.ysbing.ypermission.PermissionManager

class PermissionRequestListener(): PermissionManager.PermissionsListener() {
    override fun onPermissionGranted() {

    }

    override fun onPermissionDenied(noPermissionsList: MutableList<PermissionManager.NoPermission>) {
        super.onPermissionDenied(noPermissionsList)
        ToastUtils.getInstance().showToast("请授权读写权限", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
    }
}
