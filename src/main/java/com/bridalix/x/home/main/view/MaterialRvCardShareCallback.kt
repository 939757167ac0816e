/*
 * Reports the result of sharing a relation card from the material list. Every result goes to
 * forwardCallBack with the card's id. On success it sends the IM push only for contentType 4,
 * dispatches the material's data with code 1, and, while the fragment still has an activity,
 * tracks a share event from the fragment's current tab fields. It neither marks the item selected
 * nor stores a link url.
 */
package com.bridalix.x.home.main.view

import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.home.main.entity.MaterialEditInfo
import com.bridalix.x.home.tracking.ShareEventTracking
import com.bridalix.x.home.utils.HomeUtils

class MaterialRvCardShareCallback(val fragment: HomeMaterialFragment, val materialEditInfo: MaterialEditInfo) : ShareResultCallBack {

    override fun onShareResult(isSuccess: Boolean, channel: Int) {
        fragment.forwardCallBack?.onResult(isSuccess, materialEditInfo.relationCardInfo.id)
        if (isSuccess) {
            if (materialEditInfo.contentType == 4) {
                HomeUtils.forwardSuccessPushIM(
                    fragment.liveNo,
                    fragment.activityId,
                    fragment.productId
                )
            }
            ForwardServiceRouter.getService().dispatchData(
                materialEditInfo.relationCardInfo.id,
                1,
                materialEditInfo.data
            )
            fragment.activity?.run {
                //处理分享埋点
                val builder = ShareEventTracking.Builder
                // shareInfo is the material's data, not the MaterialEditInfo itself as in
                // shareMaterial.
                builder.shareInfo = materialEditInfo.data
                builder.pageName = fragment.pageName ?: ""
                // eventTime falls back to the current time when the material carries no t value.
                builder.eventTime = materialEditInfo.t ?: System.currentTimeMillis()
                builder.sourceId = fragment.liveNo
                builder.traceId = fragment.liveName
                builder.refererId = "鱼群"
                builder.extraCode = fragment.materialNo
                builder.extraTag = fragment.tabName
                builder.ownerId = fragment.liveProductStatus
                builder.contentTag = fragment.materialCategory
                builder.sourceName = fragment.activityId
                builder.contentId = fragment.productId
                builder.shareType = channel
                ShareEventTracking(builder).trackShareEvent(this)
            }
        }
    }
}
