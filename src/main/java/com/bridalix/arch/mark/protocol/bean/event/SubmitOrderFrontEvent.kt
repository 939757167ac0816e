/*
 * Supplies the "submit_order_front" event. setPageArg keeps only the page name from a non-null
 * MarkPageArgs, and eventData sends it with p_p_order_id and type always null.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

class SubmitOrderFrontEvent : AbsEvent() {

    private var pageName:String? = null

    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
        }
    }

    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "page_name" to pageName,
                "p_p_order_id" to null,
                "type" to null
        )
    }

    override fun eventName(): String = "submit_order_front"

}
