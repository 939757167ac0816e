/*
 * List slide event named "list_slide" that reports the current and previous page names from page
 * args. Its type and length keys are fixed placeholders that attach can overwrite.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 商品列表滑动
 */
open class ListSlideEvent: AbsEvent() {

    var pageName: String? = null
    var previousPageName: String? = null

    override fun eventName(): String {
        return "list_slide"
    }

    /**
     * item_length and current_length are always 0 here and type is always null; toMap replaces
     * them only if the same keys were attached.
     */
    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf(
            "page_name" to pageName,
            "previous_page_name" to previousPageName,
            "type" to null,
            "item_length" to 0,
            "current_length" to 0
        )
    }

    /**
     * previousPageName is only assigned when a previous view exists; otherwise it keeps its value.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
            it.previousView?.let {
                previousPageName = it.pageName
            }
        }
    }
}
