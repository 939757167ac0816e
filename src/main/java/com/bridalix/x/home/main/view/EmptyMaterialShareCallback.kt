/*
 * Reports the result of sharing the fragment's current product. Every result, failed or not, goes
 * first to the fragment's forwardCallBack with its productId. On success it dispatches the product
 * held in productRef, sends the IM push with productIdRef's id, and records a share event from the
 * fragment's current fields. The three Ref holders are read only when the result arrives, so they
 * report whatever was stored in them after construction.
 */
package com.bridalix.x.home.main.view

import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.home.tracking.ShareEventTracking
import com.bridalix.x.home.utils.HomeUtils
import kotlin.jvm.internal.Ref

class EmptyMaterialShareCallback(
    val fragment: HomeMaterialFragment,
    val productRef: Ref.ObjectRef<Any?>,
    val productIdRef: Ref.ObjectRef<String?>,
    val timeRef: Ref.LongRef
) : ShareResultCallBack {

    override fun onShareResult(isSuccess: Boolean, sharePlatform: Int) {
        fragment.forwardCallBack?.onResult(isSuccess, fragment.productId)
        if (isSuccess) {
            ForwardServiceRouter.getService().dispatchData(
                fragment.productId,
                1,
                productRef.element
            )
            HomeUtils.forwardSuccessPushIM(fragment.liveNo, fragment.activityId, productIdRef.element)
            // Tracking is skipped once the fragment has no activity; the dispatch and IM push
            // above have already run by then.
            fragment.activity?.run {
                //处理分享埋点
                val builder = ShareEventTracking.Builder
                builder.shareInfo = productRef.element
                // eventTime comes from timeRef, not the clock at share time.
                builder.eventTime = timeRef.element
                builder.sourceId = fragment.liveNo
                builder.traceId = fragment.liveName
                builder.extraCode = fragment.materialNo
                builder.extraTag = fragment.tabName
                builder.contentTag = fragment.materialCategory
                builder.ownerId = fragment.liveProductStatus
                builder.refererId = "鱼群"
                builder.pageName = fragment.pageName ?: ""
                builder.sourceName = fragment.activityId
                builder.contentId = fragment.productId
                builder.shareType = sharePlatform
                ShareEventTracking(builder).trackShareEvent(this)
            }
        }
    }
}
