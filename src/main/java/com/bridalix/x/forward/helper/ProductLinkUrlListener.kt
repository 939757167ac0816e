/*
 * Turns fetched product info into an XProductUrlBuildResult whose link is the product's H5 link
 * URL, which is empty when its link info is missing. The result goes with code 2 to the optional
 * listener only: there is no global dispatch here. A failed request (null product) goes to onError.
 */
package com.bridalix.x.forward.helper

import com.bridalix.x.forward.listener.OnInfoListener
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.listener.OnForwardListener
import com.bridalix.x.forward.protocol.option.product.XProductUrlBuildOption
import com.bridalix.x.forward.protocol.result.product.XProductUrlBuildResult

internal class ProductLinkUrlListener(
    private val option: XProductUrlBuildOption,
    private val listener: OnForwardListener<XProductUrlBuildResult>?
) : OnInfoListener<ProductInfo> {
    override fun onResult(
        shareTime: Long,
        productInfo: ProductInfo?
    ) {
        if (productInfo == null) {
            listener?.onError(IllegalStateException("product info not fetched"), option.extra)
            return
        }
        val result = XProductUrlBuildResult().apply {
            linkUrl = productInfo?.linkInfo?.h5LinkUrl ?: ""
            this.shareT = shareTime
            data = productInfo
            extra = option.extra
        }
        listener?.onSuccess(2, result)
    }

}
