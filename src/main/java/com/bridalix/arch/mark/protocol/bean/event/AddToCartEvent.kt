/*
 * Add-to-cart event named "add_to_cart". Page name, description and previous page name come from
 * page args. The product, SKU, cart line and amount keys are always null in eventData, so they can
 * only be given values through attach, which toMap applies on top.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 加购
 */
open class AddToCartEvent: AbsEvent() {

    var pageName: String? = null
    var previousPageName: String? = null
    var pageDesc: String? = null

    override fun eventName(): String {
        return "add_to_cart"
    }

    /**
     * Every key is present even when null; the null entries are the slots callers fill with
     * attach.
     */
    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "previous_page_name" to previousPageName,
            "activity_id" to null,
            "market_id" to null,
            "live_status" to null,
            "live_no" to null,
            "page_desc" to pageDesc,
            "click_product_id" to null,
            "click_sku_id" to null,
            "cart_line_no" to null,
            "add_cart_amount" to null
        )
    }

    /**
     * previousPageName is only assigned when the args have a previous view; otherwise its current
     * value stays.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
        arg?.let {
            pageName = it.pageName
            pageDesc = it.pageDesc
            it.previousView?.let {
                previousPageName = it.pageName
            }
        }
    }
}
