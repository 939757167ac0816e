/*
 * Live viewing duration event named "live_broadcast_duration". Only the page name comes from page
 * args; the time and live keys stay null unless they are attached.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 直播观看时长
 */
open class LiveBroadcastDurationEvent: AbsEvent() {

    var pageName: String? = null
    override fun eventName(): String {
        return "live_broadcast_duration"
    }

    /**
     * Each call returns a new map whose only non-placeholder value is page_name.
     */
    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf(
            "duration_id" to null,
            "enter_time" to null,
            "duration_time" to null,
            "leave_time" to null,
            "live_no" to null,
            "live_name" to null,
            "page_name" to pageName
        )
    }

    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }
}
