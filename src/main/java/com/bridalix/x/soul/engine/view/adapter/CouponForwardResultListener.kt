/*
 * Sends a share analytics event when sharing a coupon card finishes, as the forward callback
 * passed to the share flow. The adapter's page name picks where the message id and description
 * come from. On the history page they come from the HistoryConfig in the coupon's tag. On the
 * bottom dialog they come from the pulled message response. Coupon fields are then added and the
 * event goes to Mark.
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

/**
 * 分享优惠券回调追踪事件回调
 */
class CouponForwardResultListener(
    private val adapter: MessageAdapter,
    private val view: View,
    private val coupon: HttpApiModel.Coupon
) :
    IForwardResult {

    /**
     * Unlike activity and product shares, the method and setting are fixed literals and the URL is
     * always linkUrl, whatever sharePattern or linkType the result carries.
     */
    override fun onForwardResult(forwardResult: ForwardResult) {
        if (TextUtils.equals("page_history_message", adapter.pageName)) {
            val context = view.context
            // The coupon is held directly, with no Ref, so its tag is read as given; a tag of any
            // other type makes the cast throw.
            val config = coupon.tag as QueryHistoryMessageViewmodel.HistoryConfig
            val event = ShareEvent(context)
            event.pageName = "\u7075\u9b42\u5f15\u64ce\u5386\u53f2\u6d88\u606f"
            event.pageDesc = config.title
            event.shareType = "\u4f18\u60e0\u5238"
            event.shareMethod = "\u6d77\u62a5"
            event.shareSetting = "\u9977\u5e97H5"
            event.shareTime = forwardResult.shareT
            event.shareUrl = forwardResult.linkUrl
            event.soulMessageId = config.messageId
            event.soulMessageType = "COUPON_SHARE"
            event.couponsId = coupon.couponId
            event.couponsName = coupon.name
            event.couponsType = coupon.type.toString()
            // The share position from the ForwardResult is mapped to a channel name by
            // SoulEngineTrackShareEvent.
            event.shareChannel = SoulEngineTrackShareEvent.getShareChannelName(forwardResult.position)
            Mark.getInstance().track(context, event)
        } else if (TextUtils.equals("page_bottom_dialog", adapter.pageName)) {
            // The adapter must hold a PullMessageViewmodel on this page. If no response has loaded
            // yet, pageDesc and soulMessageId are left null.
            val msgViewmodel = adapter.msgViewmodel as PullMessageViewmodel
            val context = view.context
            val response = msgViewmodel.messageResponseLiveData.value
            val event = ShareEvent(context)
            event.pageName = "\u7075\u9b42\u7011\u5e03\u6d41"
            event.pageDesc = response?.subTitle
            event.shareType = "\u4f18\u60e0\u5238"
            event.shareMethod = "\u6d77\u62a5"
            event.shareSetting = "\u9977\u5e97H5"
            event.shareTime = forwardResult.shareT
            event.shareUrl = forwardResult.linkUrl
            event.soulMessageId = response?.messageId
            event.soulMessageType = "COUPON_SHARE"
            event.couponsId = coupon.couponId
            event.couponsName = coupon.name
            event.couponsType = coupon.type.toString()
            event.shareChannel = SoulEngineTrackShareEvent.getShareChannelName(forwardResult.position)
            Mark.getInstance().track(context, event)
        }
    }
}
