/*
 * Builds a poster view for the fetched product and opens ShareManager's poster share with it. When
 * sharing succeeds, the channel reported by the share callback goes into an XProductPosterResult.
 * That result is reported to the optional listener, tracked through TrackLinkUtils and dispatched
 * through ForwardResultHelper. Errors go to the listener and to ForwardResultHelper.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import com.velvovio.ui.xd.view.ProductView
import com.bridalix.arch.share.manger.ShareManager
import com.bridalix.arch.share.protocol.calback.ShareResultCallBack
import com.bridalix.arch.share.protocol.entity.SharePoster
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.product.XProductPosterOption
import com.bridalix.x.forward.protocol.result.product.XProductPosterResult
import com.bridalix.x.forward.utils.TrackLinkUtils

internal class ProductPosterListener(
    private val context: Context,
    private val option: XProductPosterOption,
    private val listener: OnForwardListener<XProductPosterResult>?
) : OnInfoListener<ProductInfo> {
    override fun onResult(
        shareTime: Long,
        productInfo: ProductInfo?
    ) {
        //获取到数据
        val poster = ProductView(context).apply {
            forwardInfo = productInfo
        }
        val sharePoster = SharePoster().apply {
            // The poster is laid out at 375 by 800 dp, converted to pixels for the current
            // display.
            width = DisplayUtils.dpToPx(context, 375f)
            height = DisplayUtils.dpToPx(context, 800f)
            view = poster
        }


        ShareManager.sharePoster(context, sharePoster, object : ShareResultCallBack {
            override fun onSuccess(channel: Int, extra: Any?) {
                val result = XProductPosterResult().apply {
                    // Missing link info yields empty URLs and linkType 2. linkType is 1 only when
                    // the link type equals H5.
                    linkUrl = productInfo?.linkInfo?.linkUrl ?: ""
                    miniLinkUrl = productInfo?.linkInfo?.miniLinkUrl ?: ""
                    linkType =
                        if ("H5" == productInfo?.linkInfo?.linkType) 1 else 2
                    this.shareT = shareTime
                    sharePattern = 4
                    this.channel = channel
                    data = productInfo
                    this.extra = option.extra
                }
                listener?.onSuccess(2, result)
                // Tracking runs after the listener is called and before the global dispatch, using
                // code 4, the same value as sharePattern.
                TrackLinkUtils.trackForward(
                    option.productId,
                    4,
                    productInfo
                )
                ForwardResultHelper.dispatchResult(2, result)
            }

            override fun onError(throwable: Throwable, extra: Any?) {
                listener?.onError(throwable, extra)
                ForwardResultHelper.dispatchError(throwable, extra)
            }

        }).show()
    }

}
