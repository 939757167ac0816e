/*
 * App close event named "end" that reports the page name from page args and a duration set by the
 * caller.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

open class AppCloseEvent: AbsEvent() {

    var pageName: String? = null
    /**
     * Starts at 0, so the event reports 0 unless a caller assigns a value.
     */
    var durationTime: Long = 0

    override fun eventName(): String {
        return "end"
    }

    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf(
            "page_name" to pageName,
            "duration_time" to durationTime
        )
    }

    /**
     * Only the page name is taken from the args; nothing happens on null.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }

}
