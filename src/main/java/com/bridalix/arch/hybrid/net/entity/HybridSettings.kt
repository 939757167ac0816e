/*
 * Settings payload; isForceSysWebViewDevices is true when the device list is non-empty and any
 * ForceDevice entry matches.
 */
package com.bridalix.arch.hybrid.net.entity

import androidx.annotation.Keep

@Keep
class HybridSettings {
    var files: List<PageInfo>? = null
    var ssl: List<PageInfo>? = null
    var downloadWithoutWifi = false
    var forceSysWebViewDevices: List<ForceDevice>? = null
    val isForceSysWebViewDevices: Boolean
        get() = forceSysWebViewDevices?.isEmpty() == false && forceSysWebViewDevices?.any { it.isMatch } == true
}
