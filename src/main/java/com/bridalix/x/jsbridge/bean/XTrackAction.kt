/*
 * Holds a tracking event whose name, params and fallback page key are set from outside, and hands
 * it to the marking framework as an event name plus a data map. Page fields are filled only by
 * setPageArg; until it runs, the page name falls back to on.
 */
package com.bridalix.x.jsbridge.bean

import androidx.annotation.Keep

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs
import com.bridalix.arch.mark.protocol.bean.event.AbsEvent

@Keep
class XTrackAction : AbsEvent() {
    var name: String? = null
    var params: Map<String, Any>? = null
    var on: String? = null
    private var pageName: String? = null
    private var previousPageName: String? = null
    private var pageDesc: String? = null

    /**
     * Page keys go in first and params after, so a param named page_name or page_desc replaces the
     * page value; LinkedHashMap keeps this insertion order.
     */
    override fun eventData(): Map<String, Any?> {
        val dataMap: MutableMap<String, Any?> = LinkedHashMap()
        dataMap["page_name"] = PN
        dataMap["previous_page_name"] = previousPageName
        dataMap["page_desc"] = pageDesc
        params?.let { dataMap.putAll(it) }
        return dataMap
    }

    override fun eventName(): String {
        return name?:""
    }

    /**
     * A non-blank pageName wins, otherwise on, or an empty string when on is null. Example:
     * pageName " " with on "home" gives "home".
     */
    val PN: String
    get() {
        return if (!pageName.isNullOrBlank()) {
            pageName?:""
        } else {
            on?:""
        }
    }

    /**
     * A null arg changes nothing, and a missing previousView keeps the earlier previousPageName.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
            pageDesc = it.pageDesc
            it.previousView?.let { view ->
                previousPageName = view.pageName
            }
        }
    }

    override fun toString(): String {
        return StringBuilder("XTrackAction(name=")
            .append(name)
            .append(", params=")
            .append(params)
            .append(", on=")
            .append(on)
            .append(')')
            .toString()
    }

}
