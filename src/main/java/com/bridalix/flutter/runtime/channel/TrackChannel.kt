/*
 * Forwards Flutter analytics calls to the Mark tracker and replies success once the call is
 * handled. Each event-style method maps to a fixed event name and wraps the Flutter params in an
 * anonymous event from flutterEvent. "pageTrack" instead records a page view and then registers
 * the page name against the router's last route, so later lookups by that page name can find the
 * route. The activity handed to the tracker is FlutterBoost's current activity at the time of the
 * call.
 */
package com.bridalix.flutter.runtime.channel

import android.content.Intent
import com.idlefish.flutterboost.FlutterBoost
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.AbsEvent
import com.bridalix.arch.mark.protocol.bean.event.IEvent
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class TrackChannel : IChannel {

    override fun getChannelName(): String {
        return "yg_track"
    }

    override fun handleCall(call: MethodCall, result: MethodChannel.Result) {
        // An absent "params" key gives an empty map. The value is null only when the key is
        // present with a null value, and flutterEvent later treats that null as an empty map.
        val params: Map<String, Any?>? = if (call.hasArgument("params")) {
            call.argument<Map<String, Any?>>("params")
        } else {
            mutableMapOf<String, Any?>()
        }
        // An absent "pageName" becomes "", which is still non-null, so "pageTrack" records a page
        // with an empty name. Only an explicit null value skips the tracking.
        val pageName: String? = if (call.hasArgument("pageName")) {
            call.argument("pageName")
        } else {
            ""
        }
        // This lookup runs for every call, including method names that end up as notImplemented.
        val activity = FlutterBoost.instance().currentActivity()
        when (call.method) {
            "listClick" -> {
                Mark.getInstance().trackEvent(activity, flutterEvent("list_click", params))
                replySuccess(result)
            }
            "resourceExpose" -> {
                Mark.getInstance().trackEvent(activity, flutterEvent("resource_expose", params))
                replySuccess(result)
            }
            "popupExpose" -> {
                Mark.getInstance().trackEvent(activity, flutterEvent("popup_expose", params))
                replySuccess(result)
            }
            "pageTrack" -> {
                pageName?.let {
                    Mark.getInstance().trackPage(activity, PageData(activity).apply {
                        this.pageName = it
                        params?.let { p -> attach(p) }
                    })
                    // When the router has no last route, this replies and returns from handleCall,
                    // so no route is registered for the page.
                    val former = MXFlutterRuntimeRouter.getRuntime().getLastRoute()
                        ?: return replySuccess(result)
                    // Links the tracked page name to the route that was last on the router, using
                    // the runtime's own registerRoute.
                    MXFlutterRuntimeRouter.getRuntime().registerRoute(it, former)
                    replySuccess(result)
                } ?: replySuccess(result)
            }
            "resourceClick" -> {
                Mark.getInstance().trackEvent(activity, flutterEvent("resource_click", params))
                replySuccess(result)
            }
            "tabExpose" -> {
                Mark.getInstance().trackEvent(activity, flutterEvent("tab_expose", params))
                replySuccess(result)
            }
            "actionTrack" -> {
                // "actionTrack" is recorded under the event name "share", not under a name derived
                // from the method.
                Mark.getInstance().trackEvent(activity, flutterEvent("share", params))
                replySuccess(result)
            }
            "btnClick" -> {
                Mark.getInstance().trackEvent(activity, flutterEvent("btn_click", params))
                replySuccess(result)
            }
            else -> {
                result.notImplemented()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * The event Flutter names, carrying the params it sent.
     */
    private fun flutterEvent(name: String, params: Map<String, Any?>?): IEvent = object : AbsEvent() {
        override fun eventName(): String = name

        // The tracker always gets a non-null map, even when Flutter sent a null params value.
        override fun eventData(): Map<String, Any?> = params ?: emptyMap()

        // Page arguments passed in by the tracker are ignored for these events.
        override fun setPageArg(arg: MarkPageArgs?) {}
    }
}
