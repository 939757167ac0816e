/*
 * Tracks a completed material share as a ShareEvent through Mark. Data comes from the forward
 * result (channel, share text and link) and from the material (number, name and type). Page and
 * message fields come from the holder's live message view model in normal mode, or from the
 * HistoryConfig stored in the material's tag in history mode. Only the history branch adds button
 * parameters and sets the type-specific id field from the first commodity relation.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.x.forward.protocol.entity.ForwardModelResult
import com.bridalix.x.forward.protocol.listener.OnForwardModelListener
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackShareEvent
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import java.util.Objects

class MaterialForwardListener(
    private val holder: MaterialVH,
    private val material: HttpApiModel.Material
) : OnForwardModelListener {
    /**
     * Failures are dropped with no logging and no tracking.
     */
    override fun onError(throwable: Throwable, extra: Any?) {
    }

    override fun onSuccess(forwardModelResult: ForwardModelResult) {
        // The two branches differ in page name, in the source of chatId and messageId, and in
        // shareGroup, which uses one literal for the live feed and another for history.
        if (holder.isHistory.not()) {
            holder.pullMessageViewmodel()?.let {
                Mark.getInstance().trackEvent(
                    holder.itemView.context,
                    ShareEvent(holder.itemView.context).apply {
                        // The value is read when the event is built; if it is null, chatId and
                        // messageId stay null.
                        val messageResponse = it.messageResponse.value
                        currentPage = "灵魂瀑布流"
                        chatId = messageResponse?.subTitle
                        pageType = "素材"
                        shareGroup = "链接"
                        channelType = "示例商城H5"
                        channel = forwardModelResult.shareT
                        linkUrl = forwardModelResult.linkUrl
                        linkType = SoulEngineTrackShareEvent.linkType(forwardModelResult.linkUrl)
                        messageId = messageResponse?.messageId
                        messageType = "MATERIAL"
                        itemId = material.materialNo
                        itemName = material.name
                        itemType = material.type.toString()
                        shareType = SoulEngineTrackShareEvent.channelName(forwardModelResult.channel)
                        // Here the loop only checks the elements: a null element throws
                        // NullPointerException, and that aborts building and tracking this event.
                        material.materialCommodityRelationDTOS?.let {
                            it.forEach { product ->
                                Objects.requireNonNull(product)
                            }
                        }
                    }
                )
            }
        } else if (holder.isHistory) {
            holder.itemView.context.let {
                Mark.getInstance().trackEvent(
                    it,
                    ShareEvent(it).apply {
                        val historyConfig =
                            material.tag as QueryHistoryMessageViewmodel.HistoryConfig
                        currentPage = "灵魂引擎历史消息"
                        chatId = historyConfig.subTitle
                        pageType = "素材"
                        shareGroup = "海报"
                        channelType = "示例商城H5"
                        channel = forwardModelResult.shareT
                        linkUrl = forwardModelResult.linkUrl
                        linkType = SoulEngineTrackShareEvent.linkType(forwardModelResult.linkUrl)
                        messageId = historyConfig.messageId
                        messageType = "MATERIAL"
                        itemId = material.materialNo
                        itemName = material.name
                        itemType = material.type.toString()
                        shareType = SoulEngineTrackShareEvent.channelName(forwardModelResult.channel)
                        addParams(Pair("btn_text", "转发"), Pair("btn_name", "转发"))
                        // Each id field is set at most once, from the first relation, depending on
                        // the material type
                        var distinctByActivity = false
                        var distinctByPubEvent = false
                        var distinctByReserve = false
                        var distinctByVip = false
                        material.materialCommodityRelationDTOS?.let {
                            it.forEach { product ->
                                Objects.requireNonNull(product)
                                if (material.type == 1 && distinctByActivity.not()) {
                                    activityId = product.objectId?.toString()
                                    distinctByActivity = true
                                }
                                if (material.type == 2 && distinctByPubEvent.not()) {
                                    pubEvent = product.objectId?.toString()
                                    distinctByPubEvent = true
                                }
                                if (material.type == 3 && distinctByReserve.not()) {
                                    reserveId = product.objectId?.toString()
                                    distinctByReserve = true
                                }
                                if (material.type == 4 && distinctByVip.not()) {
                                    vipLeaderNo = product.objectId?.toString()
                                    distinctByVip = true
                                }
                            }
                        }
                    }
                )
            }
        }
    }
}
