/*
 * Receives FlutterBoost events and acts on three keys. Register and unregister add or remove an
 * event name in registeredEvents, and a plain event is wrapped in a FlutterEvent and dispatched
 * through the runtime from MXFlutterRuntimeRouter. All other keys are ignored. The name and
 * parameters arrive under fixed map keys shared with the Flutter side.
 */
package com.bridalix.flutter.runtime

import com.idlefish.flutterboost.EventListener
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.FlutterEvent
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter

class MXEventHandler : EventListener {
    companion object {
        const val TAG: String = "MXEvent"
        private const val FLUTTER_EVENT_NAME: String = "__mx_flutter_event_name__"
        private const val FLUTTER_EVENT_PARAMS: String = "__mx_flutter_event_params__"
        private const val FLUTTER_REGISTER_EVENT: String = "__mx_flutter_register_event__"
        private const val FLUTTER_UNREGISTER_EVENT: String = "__mx_flutter_unregister_event__"
        private const val FLUTTER_EVENT: String = "__mx_flutter_event__"
    }

    /**
     * Names may repeat, and each unregister removes only one occurrence.
     */
    val registeredEvents = mutableListOf<String>()

    override fun onEvent(key: String?, params: Map<Any, Any>?) {
        when (key) {
            FLUTTER_REGISTER_EVENT -> {
                LoggerUtil.info(TAG, "onRegister")
                params!![FLUTTER_EVENT_NAME]?.let {
                    registeredEvents.add(it.toString())
                }
            }
            FLUTTER_UNREGISTER_EVENT -> {
                LoggerUtil.info(TAG, "onUnregister")
                params!![FLUTTER_EVENT_NAME]?.let {
                    registeredEvents.remove(it.toString())
                }
            }
            FLUTTER_EVENT -> {
                // For all three keys, params must be non-null. A missing name here becomes the
                // text "null", and the params entry must be a mutable map.
                val eventName = params!![FLUTTER_EVENT_NAME].toString()
                val eventParams = params[FLUTTER_EVENT_PARAMS] as MutableMap<Any, Any>
                LoggerUtil.info(TAG, "onEvent,key=${eventName},params=${eventParams}")
                MXFlutterRuntimeRouter.getRuntime().dispatchEvent(FlutterEvent(eventName, eventParams))
            }
        }
    }
}
