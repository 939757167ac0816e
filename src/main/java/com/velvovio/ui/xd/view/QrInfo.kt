/*
 * Snapshots a product's QR logo, names, tags, share links and forwarding state for the QR block;
 * ProductView builds a new one on each bind and in getQRInfo.
 */
package com.velvovio.ui.xd.view

import com.velvovio.ui.xd.entity.IProduct
import com.velvovio.ui.xd.entity.IQRInfo

class QrInfo(private val product: IProduct) : IQRInfo{

    override val qrLogoUrl: String? = product.qrLogoUrl
    override val recommendName: String? = product.recommendName
    override val shopName: String? = product.shopName
    override val tags: List<String>? = product.tags
    override val shareUrl: String? = product.shareUrl
    /**
     * cn and forwardType are writable only on this copy.
     */
    override var cn: Int = product.cn
    override val miniShareUrl: String? = product.miniShareUrl
    override var forwardType: Int = product.forwardType
    override val liveStatus: Int = product.liveStatus
    override val scheduleType: Int? = product.scheduleType

}
