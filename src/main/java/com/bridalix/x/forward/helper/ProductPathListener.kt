/*
 * Renders a fetched product into the option's frame layout with ProductView, and once the view
 * reports its rendered image path, builds an XProductPathResult around that path. The result goes
 * to the optional listener with code 2 and through ForwardResultHelper with code 498.
 */
package com.bridalix.x.forward.helper

import android.content.Context
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.xd.view.ProductView
import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.product.XProductPathOption
import com.bridalix.x.forward.protocol.result.product.XProductPathResult

internal class ProductPathListener(
    private val context: Context,
    private val option: XProductPathOption,
    private val listener: OnForwardListener<XProductPathResult>?
) : OnInfoListener<ProductInfo> {
    override fun onResult(
        shareTime: Long,
        productInfo: ProductInfo?
    ) {
        ProductView(context).bindProduct(
            productInfo,
            option.frameLayout,
            object : SingleImageCallBack {
                // Nothing is reported until this callback fires, so a result always carries a
                // finished image path.
                override fun onImageReady(path: String) {
                    //获取到数据
                    val result = XProductPathResult().apply {
                        linkUrl = productInfo?.linkInfo?.linkUrl ?: ""
                        miniLinkUrl = productInfo?.linkInfo?.miniLinkUrl ?: ""
                        // linkType is 1 only for the exact string H5. Any other value, or missing
                        // link info, gives 2.
                        linkType =
                            if ("H5" == productInfo?.linkInfo?.linkType) 1 else 2
                        this.shareT = shareTime
                        sharePattern = 4
                        channel = -1
                        posterPath = path
                        data = productInfo
                        this.extra = option.extra
                    }
                    listener?.onSuccess(2, result)
                    ForwardResultHelper.dispatchResult(498, result)
                }
            })
    }
}
