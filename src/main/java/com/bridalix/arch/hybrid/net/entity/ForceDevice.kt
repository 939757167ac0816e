/*
 * Describes a device rule from the settings; isMatch is true when every non-empty field fits the
 * current device.
 */
package com.bridalix.arch.hybrid.net.entity

import android.os.Build
import androidx.annotation.Keep
import com.bridalix.arch.utils.AppSettings

@Keep
class ForceDevice {
    var device: String? = null
    var brand: String? = null
    var manufacturer: String? = null
    var userId: String? = null
    var api: List<Int>? = null
    /**
     * The ! negates the whole or-chain, so any mismatch gives false. A null api list matches any
     * SDK, while api=[29,30] on SDK 31 fails.
     */
    val isMatch: Boolean
        get() = !(api?.contains(Build.VERSION.SDK_INT) == false)
                .or(
                    manufacturer?.isNotEmpty() == true
                            && !Build.MANUFACTURER.equals(manufacturer, true)
                )
                .or(device?.isNotEmpty() == true && !Build.DEVICE.equals(device, true))
                .or(brand?.isNotEmpty() == true && !Build.BRAND.equals(brand, true))
                .or(userId?.isNotEmpty() == true && !AppSettings.userId.equals(userId, true))
}
