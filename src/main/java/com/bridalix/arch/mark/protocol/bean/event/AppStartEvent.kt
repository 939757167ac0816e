/*
 * App start event named "startup" that reports the page name from page args and a caller-set type
 * string.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * APP启动
 */
open class AppStartEvent: AbsEvent() {

    var pageName: String? = null
    /**
     * Stays null, and is sent as null, unless the caller sets it.
     */
    var type: String? = null

    override fun eventName(): String {
        return "startup"
    }

    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf(
            "page_name" to pageName,
            "type" to type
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
