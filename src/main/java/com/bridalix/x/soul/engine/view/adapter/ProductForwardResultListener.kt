/*
 * Sends a share analytics event when sharing a product card finishes, as the forward callback
 * passed to the share flow. The adapter's page name picks the source of the message id and
 * description. On the history page this is the HistoryConfig in the product's tag. On the bottom
 * dialog it is the pulled message response. The event carries activity-style fields plus product
 * id, name and price, and is sent through Mark.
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
 * 分享商品回调追踪事件回调
 */
class ProductForwardResultListener(
    private val adapter: MessageAdapter,
    private val view: View,
    private val product: Ref.ObjectRef<HttpApiModel.Product>
) : IForwardResult {

    /**
     * Page names other than the two checked send nothing, and TextUtils.equals also accepts a null
     * name.
     */
    override fun onForwardResult(forwardResult: ForwardResult) {
        if (TextUtils.equals("page_history_message", adapter.pageName)) {
            val context = view.context
            // The product is read through the Ref at callback time, so it reflects the ref's
            // current value; a null element throws.
            val element = product.element!!
            // The product's tag must be a HistoryConfig on this page, or the cast throws.
            val config = element.tag as QueryHistoryMessageViewmodel.HistoryConfig
            val event = ShareEvent(context)
            event.pageName = "\u7075\u9b42\u5f15\u64ce\u5386\u53f2\u6d88\u606f"
            event.pageDesc = config.title
            event.shareType = "\u5546\u54c1"
            // sharePattern 2 selects the first literal; every other value selects the second.
            event.shareMethod = if (forwardResult.sharePattern == 2) "\u94fe\u63a5" else "\u6d77\u62a5"
            event.shareSetting = if (forwardResult.linkType != 1) "\u9977\u5e97\u5c0f\u7a0b\u5e8f" else "\u9977\u5e97H5"
            event.shareTime = forwardResult.shareT
            // With linkType 1 the event carries linkUrl; with any other value, for example 0, it
            // carries miniUrl, in step with shareSetting.
            event.shareUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniUrl
            event.soulMessageId = config.messageId
            event.soulMessageType = "PRODUCT"
            event.trademarkId = element.activityNo
            event.activityName = element.brandName
            event.activityId = element.activityNo
            event.brandName = element.brandName
            // Product fields are added on top of the activity-style fields, and the price is
            // converted to Double for the event.
            event.productId = element.productNo
            event.productName = element.productName
            event.productPrice = element.price.toDouble()
            event.shareChannel = SoulEngineTrackShareEvent.getShareChannelName(forwardResult.position)
            Mark.getInstance().track(context, event)
        } else if (TextUtils.equals("page_bottom_dialog", adapter.pageName)) {
            // The adapter must hold a PullMessageViewmodel here. A response that has not loaded
            // yet leaves pageDesc and soulMessageId null.
            val response = (adapter.msgViewmodel as PullMessageViewmodel)
                .messageResponseLiveData.value
            val context = view.context
            val element = product.element!!
            val event = ShareEvent(context)
            event.pageName = "\u7075\u9b42\u7011\u5e03\u6d41"
            event.pageDesc = response?.subTitle
            event.shareType = "\u5546\u54c1"
            event.shareMethod = if (forwardResult.sharePattern == 2) "\u94fe\u63a5" else "\u6d77\u62a5"
            event.shareSetting = if (forwardResult.linkType != 1) "\u9977\u5e97\u5c0f\u7a0b\u5e8f" else "\u9977\u5e97H5"
            event.shareTime = forwardResult.shareT
            event.shareUrl = if (forwardResult.linkType == 1) forwardResult.linkUrl else forwardResult.miniUrl
            event.soulMessageId = response?.messageId
            event.soulMessageType = "PRODUCT"
            event.trademarkId = element.activityNo
            event.activityName = element.brandName
            event.activityId = element.activityNo
            event.brandName = element.brandName
            event.productId = element.productNo
            event.productName = element.productName
            event.productPrice = element.price.toDouble()
            event.shareChannel = SoulEngineTrackShareEvent.getShareChannelName(forwardResult.position)
            Mark.getInstance().track(context, event)
        }
    }
}
