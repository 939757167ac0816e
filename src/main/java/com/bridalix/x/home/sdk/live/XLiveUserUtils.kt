/*
 * Singleton that holds one mutable flag, false at start, exposed to Java as a static field.
 */
package com.bridalix.x.home.sdk.live

object XLiveUserUtils {

    @JvmField
    var enabled: Boolean = false
}
