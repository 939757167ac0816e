package com.bridalix.arch.download.listener

/**
 * 权限监听
 *
 */
interface PermissionListener {
    /**
     * 权限申请结果回调
     */
    fun onPermissionResult(hasPermission: Boolean)
}
