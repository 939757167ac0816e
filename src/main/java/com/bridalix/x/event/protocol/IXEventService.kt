/*
 * Route-service contract for sending events and for adding or removing XEventListener instances.
 */
package com.bridalix.x.event.protocol

import cn.altavik.android.rudolph.IRouteService

interface IXEventService : IRouteService {
    fun sendEvent(event: XEvent)
    fun addListener(listener: XEventListener)
    fun removeListener(listener: XEventListener)
}
