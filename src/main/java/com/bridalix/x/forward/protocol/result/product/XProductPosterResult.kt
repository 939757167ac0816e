/*
 * Product poster result implementing IForwardResult. Callers set its mutable fields after
 * construction, and toString lists them all.
 */
package com.bridalix.x.forward.protocol.result.product

import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

class XProductPosterResult: IForwardResult {
    override val id: String
        get() = ""
    var extra: Any? = null
    var shareT: Long = 0
    var data: ProductInfo? = null
    var channel = -1
    override var sharePattern: Int = -1
    override var linkType: Int = -1
    var linkUrl: String? = ""
    var miniLinkUrl: String? = ""
    
    override fun toString(): String {
        // posterId appears with no value because the class has no field of that name.
        return "XProductPosterResult(extra=$extra, shareT=$shareT, id='$id', channel=$channel, sharePattern=$sharePattern, linkType=$linkType, linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, posterId=)"
    }


}
