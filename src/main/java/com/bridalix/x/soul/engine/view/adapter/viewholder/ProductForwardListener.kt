/*
 * Records a share analytics event after a product is forwarded successfully, and hands forward
 * errors to the shared error handler. The holder's isHistory flag picks the page: history shares
 * read the subtitle and message id from the product's HistoryConfig tag, and live shares read them
 * from the holder's pullViewmodel() LiveData value. Both branches fill the same product and link
 * fields.
 */
package com.bridalix.x.soul.engine.view.adapter.viewholder

import android.view.View
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.bean.event.ShareEvent
import com.bridalix.arch.utils.handleForwardError
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.result.AbsResult
import com.bridalix.x.forward.protocol.result.product.XProductModelResult
import com.bridalix.x.soul.engine.model.HttpApiModel
import com.bridalix.x.soul.engine.track.SoulEngineTrackShareEvent
import com.bridalix.x.soul.engine.viewmodel.QueryHistoryMessageViewmodel

class ProductForwardListener(
    val productVh: ProductVH<*>,
    val view: View,
    val product: HttpApiModel.Product
) : OnForwardListener<AbsResult> {
    override fun onSuccess(i: Int, absResult: AbsResult) {
        // Only product results are expected; any other AbsResult subclass throws
        // ClassCastException here.
        val result: XProductModelResult = absResult as XProductModelResult
        if(productVh.isHistory) {
            product.tag.let {
                // On the history path the tag must be a non-null HistoryConfig, or this cast
                // throws before any event is tracked.
                val historyConfig = it as QueryHistoryMessageViewmodel.HistoryConfig
                Mark.getInstance().track(view.context, ShareEvent(view.context).also { shareEvent ->
                    shareEvent.pageName = "灵魂引擎历史消息"
                    shareEvent.pageDesc = historyConfig.subTitle
                    shareEvent.contentType = "商品"
                    // sharePattern 2 reports a link share and any other value a poster. linkType 1
                    // reports H5 with linkUrl; any other value reports the mini program with
                    // miniLinkUrl.
                    shareEvent.shareForm = if (result.sharePattern == 2) "链接" else "海报"
                    shareEvent.linkPlatform = if (result.linkType == 1) "饷店H5" else "饷店小程序"
                    shareEvent.shareT = result.shareT
                    shareEvent.linkUrl =
                        if (result.linkType == 1) result.linkUrl else result.miniLinkUrl
                    // Must follow the linkUrl assignment, since it resolves the link chosen just
                    // above.
                    shareEvent.resolvedLink = SoulEngineTrackShareEvent.resolveLink(shareEvent.linkUrl)
                    shareEvent.messageId = historyConfig.messageId
                    shareEvent.messageType = "PRODUCT"
                    shareEvent.trademarkId = product.activityNo
                    shareEvent.trademarkName = product.brandName
                    shareEvent.activityNo = product.activityNo
                    shareEvent.brandName = product.brandName
                    shareEvent.productNo = product.productNo
                    shareEvent.productName = product.productName
                    // Unparseable or null prices become null rather than failing; for example,
                    // "19.90" gives 19.9.
                    shareEvent.price = product.price?.toDoubleOrNull()
                    shareEvent.channel = SoulEngineTrackShareEvent.resolveChannel(result.channel)
                })
            }
        }else if(!productVh.isHistory) {
            // When no view model is available, the share is not tracked at all.
            productVh.pullViewmodel()?.let {
                val value = it.messageResponseLiveData.value
                Mark.getInstance().track(view.context, ShareEvent(view.context).also { shareEvent ->
                    shareEvent.pageName = "灵魂瀑布流"
                    shareEvent.pageDesc = value?.subTitle
                    shareEvent.contentType = "商品"
                    shareEvent.shareForm = if (result.sharePattern == 2) "链接" else "海报"
                    shareEvent.linkPlatform = if (result.linkType == 1) "饷店H5" else "饷店小程序"
                    shareEvent.shareT = result.shareT
                    shareEvent.linkUrl =
                        if (result.linkType == 1) result.linkUrl else result.miniLinkUrl
                    shareEvent.resolvedLink = SoulEngineTrackShareEvent.resolveLink(shareEvent.linkUrl)
                    // The message id and subtitle are null when the LiveData holds no value yet.
                    shareEvent.messageId = value?.messageId
                    shareEvent.messageType = "PRODUCT"
                    shareEvent.trademarkId = product.activityNo
                    shareEvent.trademarkName = product.brandName
                    shareEvent.activityNo = product.activityNo
                    shareEvent.brandName = product.brandName
                    shareEvent.productNo = product.productNo
                    shareEvent.productName = product.productName
                    shareEvent.price = product.price?.toDoubleOrNull()
                    shareEvent.channel = SoulEngineTrackShareEvent.resolveChannel(result.channel)
                })
            }
        }
    }

    override fun onError(throwable: Throwable, extra: Any?) {
        // Errors go only to the shared forward-error handler; no analytics event is recorded.
        this.handleForwardError(throwable)
    }
}
