/*
 * Reports a product share to analytics once forwarding finishes. The forward result, the adapter's
 * live number and name, and the product's activity ids are written onto the shared
 * ShareEventTracking.Builder object. A tracking event is then built from that object and sent with
 * the adapter's fragment context. Because the fields live on a shared object, the latest
 * assignment to each one is what gets sent.
 */
package com.bridalix.x.home.main.adapter

import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.tracking.ShareEventTracking

class ShowForwardProductCallback (  val productBean: ProductBean?,
                                    val adapter: LiveDrawerAdapter): IForwardResult {

    override fun onForwardResult(forwardResult: ForwardResult) {
        val builder = ShareEventTracking.Builder
        ShareEventTracking.Builder.shareInfo = productBean
        builder.setPageName("直播间排行榜")
        ShareEventTracking.Builder.eventTime = System.currentTimeMillis()
        ShareEventTracking.Builder.traceId = adapter.liveName
        ShareEventTracking.Builder.refererId = "鱼群"
        ShareEventTracking.Builder.sourceId = adapter.liveNo
        // Replaces the current time set above, so the event time recorded is the share time from
        // the forward result.
        ShareEventTracking.Builder.eventTime = forwardResult.shareT
        ShareEventTracking.Builder.sourceName = productBean?.activityId
        ShareEventTracking.Builder.contentTag = productBean?.activityProductId
        ShareEventTracking.Builder.ownerId = CommonEntityHelper.getLiveStatusText(productBean)
        ShareEventTracking.Builder.shareType = forwardResult.position
        ShareEventTracking.Builder.forwardResult = forwardResult
        ShareEventTracking.Builder.pageSource = PageSource.LIVE_SORT.id
        val tracking = ShareEventTracking(builder)
        tracking.trackShareEvent(adapter.contextFragment.requireContext())
    }
}
