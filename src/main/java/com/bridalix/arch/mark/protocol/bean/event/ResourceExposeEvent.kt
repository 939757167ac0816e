/*
 * Gathers the fields of the "resource_expose" event. Callers fill the public properties, and
 * setPageArg copies the page name, description and previous page name from MarkPageArgs. eventData
 * copies the current values into an insertion-ordered map alongside keys that are always null,
 * such as resource_id, btn_name and has_sensitive_words.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context
import androidx.fragment.app.Fragment
import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

class ResourceExposeEvent:AbsEvent {

    var pageName:String? = null
    var previousPageName:String? = null
    var activityId:String? = null
    var productId:String? = null
    var liveNo:String? = null
    var pageDesc:String? = null
    var tabName:String? = null
    var resourceType:String? = null
    /**
     * Sent under resource_rank as an Int, unlike the string-valued fields around it.
     */
    var resourceRank:Int? = null
    var materialId:String? = null
    var materialName:String? = null
    var materialType:String? = null
    var liveName:String? = null
    var liveType:String? = null

    /**
     * 商品状态
     * */
    var liveProductStatus:String? = null

    constructor():super()

    constructor(context: Context):super(context)

    constructor(fragment: Fragment):super(fragment)

    /**
     * A non-null arg overwrites pageName and pageDesc, even with null, so any value a caller set
     * earlier is lost. previousPageName is left unchanged when previousView is null.
     */
    override fun setPageArg(arg: MarkPageArgs?) {
       arg?.let {
            pageName = it.pageName
            pageDesc = it.pageDesc
            it.previousView?.let { previousView ->
                previousPageName = previousView.pageName
            }
        }
    }

    /**
     * Keys keep this written order in the returned LinkedHashMap, and keys with null values stay
     * in it. Unlike resource_click, tab_name follows page_desc here and btn_name is always null.
     */
    override fun eventData(): Map<String, Any?> {
        return linkedMapOf(
                "page_name" to pageName,
                "previous_page_name" to previousPageName,
                "activity_id" to activityId,
                "market_id" to null,
                "live_status" to null,
                "live_no" to liveNo,
                "page_desc" to pageDesc,
                "tab_name" to tabName,
                "resource_id" to null,
                "resource_name" to null,
                "resource_content" to null,
                "resource_type" to resourceType,
                "resource_url" to null,
                "resource_rank" to resourceRank,
                "rank_name" to null,
                "rank_type" to null,
                "filter_text" to null,
                "uuid" to null,
                "click_trademark_id" to null,
                "click_activity_id" to null,
                "click_product_id" to null,
                "click_market_id" to null,
                "click_live_status" to null,
                "click_live_no" to null,
                "click_coupons_id" to null,
                "btn_name" to null,
                "desc" to null,
                "click_material_id" to null,
                "show_page_rank" to null,
                "has_sensitive_words" to null,

                "product_id" to productId,
                "search_request_id" to null,
                "keyword" to null,

                "material_id" to materialId,
                "material_name" to materialName,
                "material_type" to materialType,
                "live_name" to liveName,
                "live_type" to liveType,
                "live_product_status" to liveProductStatus

        )
    }

    override fun eventName(): String {
        return "resource_expose"
    }

}
