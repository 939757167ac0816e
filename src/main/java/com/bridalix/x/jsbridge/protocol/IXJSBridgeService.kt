package com.bridalix.x.jsbridge.protocol

import cn.altavik.android.rudolph.IRouteService

/**
 * Route service contract; sendEvent and dispatchEvent both take the same XJSBridgeEvent type.
 */
interface IXJSBridgeService : IRouteService {
    fun setEventListener(listener: OnJsBridgeEventListener)
    fun sendEvent(event: XJSBridgeEvent)
    fun dispatchEvent(event: XJSBridgeEvent)

}
