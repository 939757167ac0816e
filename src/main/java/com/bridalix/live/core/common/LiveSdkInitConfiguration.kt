/*
 * Holds the settings that LiveSdkInitializer reads: the context, the debug flag and the IM
 * initializers, which default to one LiveIMAKCInitializer. A null initializers list skips IM
 * setup.
 */
package com.bridalix.live.core.common

import android.content.Context
import com.bridalix.live.core.im.LiveIMConnectListener
import com.bridalix.live.core.im.impl.akc.LiveIMAKCInitializer
import com.bridalix.live.core.im.service.ILiveIMInitializer

class LiveSdkInitConfiguration(val context: Context) {

    var environment: Int = 0
    var debuggable: Boolean = false
    var tencentKeys: LiveTencentKeys = LiveTencentKeys()
    var connectListener: LiveIMConnectListener? = null

    var initializers: List<ILiveIMInitializer>? = listOf(
            LiveIMAKCInitializer()
    )
}
