/*
 * Callback reporting, as a single boolean, whether a permission is held.
 */
package com.bridalix.x.channel.listener

interface PermissionListener {
    fun onPermissionResult(hasPermission: Boolean)
}
