/*
 * Carries a product share result as an IForwardResult. Every field is mutable with a default of
 * -1, empty or null, so callers fill it in after construction.
 */
package com.bridalix.x.forward.protocol.result.product

import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

class XProductModelResult : IForwardResult {
    /**
     * Always returns an empty string, so results of this class never differ by id.
     */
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
        // posterId is printed with no value because this class has no such field.
        return "XProductModelResult(extra=$extra, shareT=$shareT, id='$id', channel=$channel, sharePattern=$sharePattern, linkType=$linkType, linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, posterId=)"
    }

}
