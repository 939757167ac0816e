/*
 * Base provider that maps each event name to a JS callback name. The map is emptied when the
 * provider is destroyed.
 */
package com.bridalix.x.jsbridge

import com.bridalix.arch.hybrid.protocol.AbsProvider

open class XBroadcastProvider : AbsProvider() {
    val broadcastReceivers : MutableMap<String, String> = mutableMapOf()

    override fun onDestroy() {
        broadcastReceivers.clear()
    }

    companion object {

    }

}
