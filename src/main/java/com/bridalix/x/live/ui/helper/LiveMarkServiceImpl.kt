/*
 * Forwards analytics events to the Mark singleton by wrapping the given name and parameters in an
 * anonymous IEvent, built anew on each call.
 */
package com.bridalix.x.live.ui.helper

import android.content.Context

import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mark.protocol.bean.event.IEvent
import com.bridalix.x.live.ui.ILiveMarkService

class LiveMarkServiceImpl : ILiveMarkService {
    override fun trackEvent(context: Context?, eventName: String?, params: Map<String, Any?>?) {
        // context must be non-null or the !! throws NullPointerException; a null eventName becomes
        // an empty string and null params an empty map.
        Mark.getInstance().trackEvent(context!!, object : IEvent {
            override fun eventName(): String = eventName ?: ""
            override fun toMap(): Map<String, Any?> = params ?: emptyMap()
            override fun setPageArg(arg: MarkPageArgs?) {}
        })
    }
}
