/*
 * Describes a page view event named "pageView" that carries page identity and optional business
 * ids. Each constructor lets AbsEvent look up page args (current page, a Context's page or a
 * Fragment's page) and hand them to setPageArg. The chainable setters then fill in the ids, and
 * eventData turns every field into a snake_case key. Anything added with attach is laid over that
 * map when toMap is called.
 */
package com.bridalix.arch.mark.protocol.bean

import android.content.Context

import androidx.fragment.app.Fragment

import com.bridalix.arch.mark.protocol.bean.event.AbsEvent

open class PageData: AbsEvent {

    /**
     * Uses the page service's current page args.
     */
    constructor(): super()

    /**
     * Uses the page args registered for this Context.
     */
    constructor(context: Context): super(context)

    /**
     * Uses the page args registered for this Fragment.
     */
    constructor(fragment: Fragment): super(fragment)

    var pageName: String? = null
    var previousPageName: String? = null
    var pageDesc: String? = null
    var activityId: String? = null
    var marketId: String? = null
    var liveStatus: String? = null
    var liveNo: String? = null
    var productId: String? = null
    var brandId: String? = null
    var materialId: String? = null
    var couponId: String? = null
    var shareId: String? = null
    var liveName: String? = null
    var liveType: String? = null

    /**
     * Each setter below returns this same instance so calls can be chained, e.g.
     * PageData().productId("p1").brandId("b1") sets both fields on one object.
     */
    fun pageName(pageName: String?) = this.apply { this.pageName = pageName }

    fun previousPageName(previousPageName: String?) = this.apply { this.previousPageName = previousPageName }

    fun pageDesc(pageDesc: String?) = this.apply { this.pageDesc = pageDesc }

    fun activityId(activityId: String?) = this.apply { this.activityId = activityId }
    fun marketId(marketId: String?) = this.apply { this.marketId = marketId }
    fun liveStatus(liveStatus: String?) = this.apply { this.liveStatus = liveStatus }
    fun liveNo(liveNo: String?) = this.apply { this.liveNo = liveNo }

    fun productId(productId: String?) = this.apply { this.productId = productId }

    fun brandId(brandId: String?) = this.apply { this.brandId = brandId }

    fun materialId(materialId: String?) = this.apply { this.materialId = materialId }

    fun couponId(couponId: String?) = this.apply { this.couponId = couponId }

    fun shareId(shareId: String?) = this.apply { this.shareId = shareId }

    fun liveName(liveName: String?) = this.apply { this.liveName = liveName }

    fun liveType(liveType: String?) = this.apply { this.liveType = liveType }

    override fun eventName(): String {
        return "pageView"
    }

    /**
     * Builds a new map on every call with all fourteen keys present; unset fields appear with null
     * values, not as missing keys.
     */
    override fun eventData(): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>(
            "page_name" to pageName,
            "previous_page_name" to previousPageName,
            "activity_id" to activityId,
            "market_id" to marketId,
            "live_status" to liveStatus,
            "live_no" to liveNo,
            "page_desc" to pageDesc,
            "product_id" to productId,
            "brand_id" to brandId,
            "material_id" to materialId,
            "coupon_id" to couponId,
            "share_id" to shareId,
            "live_name" to liveName,
            "live_type" to liveType
        )
    }

    /**
     * Copies only name and description; pageCode is not carried over. When there is no previous
     * view, previousPageName keeps whatever value it already had.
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
