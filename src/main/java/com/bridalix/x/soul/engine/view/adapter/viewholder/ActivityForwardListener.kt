/*
 * Records a share tracking event when forwarding an activity succeeds. It fills the same fields in
 * history and in live mode; only the source of the subtitle and message id differs. History mode
 * reads them from the activity's tag. Live mode reads them from the holder's view model, and sends
 * nothing when that is absent. Errors are logged only.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.View
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.utils.logThrowable
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.result.AbsResult
import com.bridalix.x.forward.protocol.result.activity.XActivityModelResult
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackShareEvent
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

class ActivityForwardListener(
    val viewHolder: ActivityVH<*>,
    val itemView: View,
    val activity: HttpApiModel.ScheduleActivity
) : OnForwardListener<AbsResult> {
    override fun onSuccess(forwardId: Int, result: AbsResult) {
        // The result must be an XActivityModelResult. Any other AbsResult subtype throws a
        // ClassCastException here.
        val forwardResult = result as XActivityModelResult
        if (viewHolder.isHistory) {
            //历史消息点击转发按钮的转发成功回调埋点
            val context = itemView.context
            // A non-null cast, so history items must carry a HistoryConfig tag. A null tag throws.
            val config = activity.tag as QueryHistoryMessageViewmodel.HistoryConfig
            val event = ShareEvent(context)
            event.pageName = "灵魂引擎历史消息"
            event.pageDesc = config.subTitle
            event.resourceType = "活动"
            // A sharePattern of 2 maps to the link label, and any other value maps to the poster
            // label.
            event.shareType = if (forwardResult.sharePattern == 2) "链接" else "海报"
            event.jumpType = if (forwardResult.linkType == 1) "示例店H5" else "示例店小程序"
            event.shareT = forwardResult.shareT
            // The link chosen matches jumpType: linkType 1 uses linkUrl, and every other value
            // uses miniLinkUrl. The same URL also feeds the parsed linkInfo.
            val linkUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniLinkUrl
            event.linkUrl = linkUrl
            event.linkInfo = SoulEngineTrackShareEvent.parseLinkInfo(linkUrl)
            event.soulMessageId = config.messageId
            event.soulMessageType = "ACTIVITY"
            event.trademarkId = activity.activityNo
            event.trademarkName = activity.brandName
            event.activityId = activity.activityNo
            event.activityName = activity.brandName
            event.channel = SoulEngineTrackShareEvent.channelName(forwardResult.channel)
            Mark.get().trackEvent(context, event)
        } else {
            //实时消息点击转发按钮的转发成功回调埋点
            val viewModel = viewHolder.pullViewmodel()
            // With no view model there is no message context, so no share event is recorded for
            // live items.
            if (viewModel != null) {
                val config = viewModel.messageResponse.value
                val context = itemView.context
                val event = ShareEvent(context)
                event.pageName = "灵魂瀑布流"
                event.pageDesc = config?.subTitle
                event.resourceType = "活动"
                event.shareType = if (forwardResult.sharePattern == 2) "链接" else "海报"
                event.jumpType = if (forwardResult.linkType == 1) "示例店H5" else "示例店小程序"
                event.shareT = forwardResult.shareT
                val linkUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniLinkUrl
                event.linkUrl = linkUrl
                event.linkInfo = SoulEngineTrackShareEvent.parseLinkInfo(linkUrl)
                event.soulMessageId = config?.messageId
                event.soulMessageType = "ACTIVITY"
                event.trademarkId = activity.activityNo
                event.trademarkName = activity.brandName
                event.activityId = activity.activityNo
                event.activityName = activity.brandName
                event.channel = SoulEngineTrackShareEvent.channelName(forwardResult.channel)
                Mark.get().trackEvent(context, event)
            }
        }
    }

    override fun onError(e: Throwable, o: Any?) {
        // A failed forward is only logged. No tracking event is sent.
        logThrowable(this, e)
    }
}
