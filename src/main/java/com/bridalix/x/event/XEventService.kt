/*
 * Relays events between the Flutter runtime, the JS bridge and native listeners. init registers
 * one listener on the Flutter runtime and one on the JS bridge, and appends the native handler to
 * the listener list. Until init runs, no incoming events are observed and the list is empty. An
 * event from Flutter is passed to the JS bridge, to the Flutter runtime and to native listeners.
 * An event from the JS bridge is passed to Flutter and to native listeners. sendEvent pushes an
 * event to the JS bridge and to Flutter without notifying native listeners.
 */
package com.bridalix.x.event

import android.os.Bundle
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.FlutterEvent
import com.bridalix.flutter.runtime.protocol.OnFlutterEventListener
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.bridalix.x.event.protocol.IXEventService
import com.bridalix.x.event.protocol.XEvent
import com.bridalix.x.event.protocol.XEventListener
import com.bridalix.x.event.protocol.XEventType
import com.bridalix.x.jsbridge.protocol.OnJsBridgeEventListener
import com.bridalix.x.jsbridge.protocol.XJSBridgeEvent
import com.bridalix.x.jsbridge.protocol.XJSBridgeServiceRouter

@Route("/service/event")
@Export
class XEventService : IXEventService {

    /**
     * A plain list: adding the same listener twice means it is notified twice, and remove drops
     * only the first occurrence.
     */
    var listeners: MutableList<XEventListener> = ArrayList()

    /**
     * Appended to the list by init, so it runs before any listener added after init.
     */
    val nativeEventHandler: XNativeEventHandler = XNativeEventHandler()

    val flutterEventListener: OnFlutterEventListener = object : OnFlutterEventListener {

        override fun onEvent(event: FlutterEvent) {
            LoggerUtil.info(
                "XEventService",
                "Flutter -> Native, event=" + event.key
            )
            // Both incoming paths tag the event with EVENT_SOURCE_HYBRID.
            val xEvent = XEvent(XEventType.EVENT_SOURCE_HYBRID, event.key, event.data)
            XJSBridgeServiceRouter.getService().sendJsBridgeEvent(
                XJSBridgeEvent(
                    xEvent.key,
                    xEvent.data
                )
            )
            MXFlutterRuntimeRouter.getRuntime()
                .sendEvent(FlutterEvent(event.key, event.data))
            notifyListeners(xEvent)
        }
    }

    val hybridEventListener: OnJsBridgeEventListener = object : OnJsBridgeEventListener {

        override fun onJsBridgeEvent(event: XJSBridgeEvent) {
            val xEvent = XEvent(XEventType.EVENT_SOURCE_HYBRID, event.key, event.data)
            LoggerUtil.info(
                "XEventService",
                "Hybrid -> Native, event=" + event.key
            )
            MXFlutterRuntimeRouter.getRuntime()
                .sendEvent(FlutterEvent(xEvent.key, xEvent.data))
            notifyListeners(xEvent)
        }
    }

    /**
     * Native listeners are not called here, so a sender never receives its own event back through
     * this service.
     */
    override fun sendEvent(event: XEvent) {
        XJSBridgeServiceRouter.getService().sendJsBridgeEvent(
            XJSBridgeEvent(
                event.key, event.data
            )
        )
        MXFlutterRuntimeRouter.getRuntime().sendEvent(
            FlutterEvent(
                event.key, event.data
            )
        )
    }

    override fun init(bundle: Bundle?) {
        MXFlutterRuntimeRouter.getRuntime().addEventListener(flutterEventListener)

        XJSBridgeServiceRouter.getService().addJsBridgeEventListener(hybridEventListener)
        listeners.add(nativeEventHandler)
    }

    /**
     * Listeners are called in insertion order, and the Boolean result is ignored, so a listener
     * returning true does not stop later ones.
     */
    fun notifyListeners(event: XEvent) {
        for (listener in listeners) {
            listener.onEvent(event)
        }
    }

    override fun addListener(listener: XEventListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: XEventListener) {
        listeners.remove(listener)
    }
}
