/*
 * Callback a listener implements to receive an XJSBridgeEvent delivered to it.
 */
package com.bridalix.x.jsbridge.protocol

interface OnJsBridgeEventListener {
    fun onJsBridgeEvent(event: XJSBridgeEvent)
}
