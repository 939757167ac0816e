/*
 * Add-to-share-list event named "add_to_share_list". Page name, description and previous page name
 * come from page args. All the other keys are always null in eventData, and only attach can give
 * them values, because toMap lays the attached pairs over this map.
 */
package com.bridalix.arch.mark.protocol.bean.event

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

/**
 * 加入分享单事件
 */
open class AddToShareListEvent: AbsEvent() {

    var pageName: String? = null
    var previousPageName: String? = null
    var pageDesc: String? = null

    override fun eventName(): String {
        return "add_to_share_list"
    }

    /**
     * Each call returns a new map with all thirteen keys, the unset ones as null.
     */
    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "previous_page_name" to previousPageName,
            "user_category" to null,
            "shop_id" to null,
            "brand_id" to null,
            "activity_id" to null,
            "product_id" to null,
            "market_id" to null,
            "material_id" to null,
            "live_no" to null,
            "page_desc" to pageDesc,
            "type" to null,
            "click_product_id" to null
        )
    }

    /**
     * Leaves previousPageName unchanged when there is no previous view, and copies nothing when
     * the args are null.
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
