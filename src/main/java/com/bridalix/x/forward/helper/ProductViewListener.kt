/*
 * Binds the fetched product into the option's frame layout, scales the product view to fit, and
 * reports the bound view with its scaled width as an XProductViewResult. Each onScale call sends
 * the result to the optional listener with code 2 and through ForwardResultHelper with code
 * 1010.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import com.velvovio.ui.util.ScaleCallBack
import com.velvovio.ui.util.ScaleUtils
import com.velvovio.ui.xd.view.ProductView
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.product.XProductViewOption
import com.bridalix.x.forward.protocol.result.product.XProductViewResult

internal class ProductViewListener(
    private val option: XProductViewOption,
    private val context: Context,
    private val listener: OnForwardListener<XProductViewResult>?
) : OnInfoListener<ProductInfo> {
    override fun onResult(
        shareTime: Long,
        productInfo: ProductInfo?
    ) {
        // Inside option.run, frameLayout and viewHeight resolve on the option. Without a frame
        // layout nothing is bound and no result is reported.
        option.run {
            val layout = frameLayout
            if (layout != null) {
                ProductView(context).also { view ->
                    val callBack = object :
                        ScaleCallBack {
                        // The reported width is truncated, not rounded: an onScale width of 281.9
                        // gives viewWidth 281. The result holds a reference to the live view
                        // itself.
                        override fun onScale(width: Float, radio: Float) {
                            val result = XProductViewResult().apply {
                                linkUrl = productInfo?.linkInfo?.linkUrl ?: ""
                                miniLinkUrl = productInfo?.linkInfo?.miniLinkUrl ?: ""
                                linkType =
                                    if ("H5" == productInfo?.linkInfo?.linkType) 1 else 2
                                shareT = shareTime
                                sharePattern = 4
                                channel = -1
                                this.view = view
                                viewWidth = width.toInt()
                                data = productInfo
                                extra = option.extra
                            }
                            listener?.onSuccess(2, result)
                            ForwardResultHelper.dispatchResult(1010, result)

                        }
                    }
                    // Binding comes first and is given no image callback, so the scale callback is
                    // the only place a result is produced.
                    view.bindProduct(
                        productInfo,
                        layout,
                        null
                    )
                    // Scales the product's root layout against the option's viewHeight, using the
                    // same 375 by 800 reference size as the poster, and reports back through
                    // callBack.
                    ScaleUtils.scale(
                        layout,
                        view.dataBinding.xProductCl,
                        375f,
                        800f,
                        viewHeight,
                        callBack
                    )
                }
            }
        }


    }
}
