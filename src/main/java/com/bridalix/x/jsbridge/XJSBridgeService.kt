/*
 * Implements the bridge service, which has two ways to deliver events. sendEvent hands an event
 * straight to every listener added through addJsBridgeEventListener, in the order they were added;
 * listeners are never removed. sendJsBridgeEvent walks every activity on the app stack and finds
 * its broadcast provider. When that page registered a callback for the event key, it writes a JSON
 * success response into that property of the page.
 */
package com.bridalix.x.jsbridge

import android.os.Bundle

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.google.gson.Gson
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.hybrid.protocol.JSResponse
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.x.event.protocol.XEvent
import com.bridalix.x.jsbridge.protocol.IXJSBridgeService
import com.bridalix.x.jsbridge.protocol.OnJsBridgeEventListener
import com.bridalix.x.jsbridge.protocol.XJSBridgeEvent

@Route
@Export
class XJSBridgeService : IXJSBridgeService {

    private val listeners = ArrayList<OnJsBridgeEventListener>()

    override fun init(bundle: Bundle?) {

    }

    override fun sendJsBridgeEvent(event: XJSBridgeEvent) {
        MXApp.activityStack.forEach {
            val provider = MXHybridRouter.getHybrid().findProvider(it, "event.broadcast") as XBroadcastProvider_?
            if (provider != null) {
                val newEvent = XEvent(2, event.key, event.data)
                // Events whose key no page has registered are skipped without any error.
                val callbackName = provider.broadcastReceivers[newEvent.key]
                if (callbackName != null) {
                    // The response always carries zero codes and a success message; only the data
                    // changes from event to event.
                    val resp = JSResponse<Map<Any, Any>?>().apply {
                        errno = 0
                        code = 0
                        message = "Succeed!"
                        data = newEvent.data
                    }
                    provider.hybridView?.setProperty(callbackName, Gson().toJson(resp))
                }
            }
        }
    }


    override fun addJsBridgeEventListener(onEventListener: OnJsBridgeEventListener) {
        listeners.add(onEventListener)
    }

    override fun sendEvent(event: XJSBridgeEvent) {
        listeners.forEach {
            it.onJsBridgeEvent(event)
        }
    }

}
