package com.bridalix.x.jsbridge.protocol

import cn.altavik.android.rudolph.IRouteService

/**
 * Route service contract: sendEvent carries a page's event to the native listeners,
 * sendJsBridgeEvent carries a native event to the pages that listen for it.
 */
interface IXJSBridgeService : IRouteService {
    fun addJsBridgeEventListener(listener: OnJsBridgeEventListener)
    fun sendEvent(event: XJSBridgeEvent)
    fun sendJsBridgeEvent(event: XJSBridgeEvent)

}
