/*
 * Sends a share analytics event when sharing an activity card finishes. This class is the forward
 * callback passed to the share flow. onForwardResult branches on the adapter's page name. On the
 * history-message page, the message id and title come from a HistoryConfig in the activity's tag.
 * On the bottom dialog, they come from the latest pulled message response. Both branches fill a
 * ShareEvent from the ForwardResult and the activity, then send it through Mark.
 */
package com.bridalix.x.soul.engine.view.adapter

import android.text.TextUtils
import android.view.View
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.x.forward.protocol.IForwardResult
import com.bridalix.x.forward.protocol.entity.ForwardResult
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackShareEvent
import com.bridalix.x.soul.engine.viewmodel.PullMessageViewmodel
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel
import kotlin.jvm.internal.Ref

/**
 * 分享活动回调追踪事件回调
 */
class ActivityForwardResultListener(
    private val adapter: MessageAdapter,
    private val view: View,
    private val activity: Ref.ObjectRef<HttpApiModel.ScheduleActivity>
) : IForwardResult {

    /**
     * Any page name other than the two checked leaves the share untracked, and TextUtils.equals
     * also accepts a null name.
     */
    override fun onForwardResult(forwardResult: ForwardResult) {
        if (TextUtils.equals("page_history_message", adapter.pageName)) {
            val context = view.context
            // The activity is read through the Ref when the share returns, not when the listener
            // is built, so it is whatever the ref holds at that moment; a null element throws
            // here.
            val element = activity.element!!
            // On this page the activity's tag must be a HistoryConfig, or the cast throws.
            val config = element.tag as QueryHistoryMessageViewmodel.HistoryConfig
            val event = ShareEvent(context)
            event.pageName = "\u7075\u9b42\u5f15\u64ce\u5386\u53f2\u6d88\u606f"
            event.pageDesc = config.title
            event.shareType = "\u6d3b\u52a8"
            // Only sharePattern 2 picks the first literal; any other value, such as 0 or 1, picks
            // the second.
            event.shareMethod = if (forwardResult.sharePattern == 2) "\u94fe\u63a5" else "\u6d77\u62a5"
            event.shareSetting = if (forwardResult.linkType != 1) "\u9977\u5e97\u5c0f\u7a0b\u5e8f" else "\u9977\u5e97H5"
            event.shareTime = forwardResult.shareT
            // linkType 1 reports linkUrl, and any other value, for example 0, reports miniUrl, in
            // step with the shareSetting choice.
            event.shareUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniUrl
            event.soulMessageId = config.messageId
            event.soulMessageType = "ACTIVITY"
            event.trademarkId = element.activityNo
            event.activityName = element.brandName
            event.activityId = element.activityNo
            event.brandName = element.brandName
            event.shareChannel = SoulEngineTrackShareEvent.getShareChannelName(forwardResult.position)
            Mark.getInstance().track(context, event)
        } else if (TextUtils.equals("page_bottom_dialog", adapter.pageName)) {
            // The adapter must hold a PullMessageViewmodel here. If its response LiveData has no
            // value yet, pageDesc and soulMessageId stay null.
            val response = (adapter.msgViewmodel as PullMessageViewmodel)
                .messageResponseLiveData.value
            val context = view.context
            val element = activity.element!!
            val event = ShareEvent(context)
            event.pageName = "\u7075\u9b42\u7011\u5e03\u6d41"
            event.pageDesc = response?.subTitle
            event.shareType = "\u6d3b\u52a8"
            event.shareMethod = if (forwardResult.sharePattern == 2) "\u94fe\u63a5" else "\u6d77\u62a5"
            event.shareSetting = if (forwardResult.linkType != 1) "\u9977\u5e97\u5c0f\u7a0b\u5e8f" else "\u9977\u5e97H5"
            event.shareTime = forwardResult.shareT
            event.shareUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniUrl
            event.soulMessageId = response?.messageId
            event.soulMessageType = "ACTIVITY"
            event.trademarkId = element.activityNo
            event.activityName = element.brandName
            event.activityId = element.activityNo
            event.brandName = element.brandName
            event.shareChannel = SoulEngineTrackShareEvent.getShareChannelName(forwardResult.position)
            Mark.getInstance().track(context, event)
        }
    }
}
