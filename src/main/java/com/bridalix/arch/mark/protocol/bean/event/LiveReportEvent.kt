/*
 * Live report event named "live_report". Only the page name is taken from page args; the live and
 * report keys are null slots for attach.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 直播举报
 */
open class LiveReportEvent: AbsEvent() {
    var pageName: String? = null
    override fun eventName(): String {
        return "live_report"
    }

    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "live_no" to null,
            "live_name" to null,
            "page_name" to pageName,
            "report_id" to null
        )
    }

    /**
     * A null arg leaves pageName as it was.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }
}
