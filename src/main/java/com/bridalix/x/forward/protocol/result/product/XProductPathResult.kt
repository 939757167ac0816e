/*
 * Product share result that also carries a poster path. It implements IForwardResult, and its
 * fields are mutable with defaults of -1, empty or null.
 */
package com.bridalix.x.forward.protocol.result.product

import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

class XProductPathResult : IForwardResult {
    override val id: String
        get() = ""
    var extra: Any? = null
    var shareT: Long = 0
    /**
     * sharePattern, linkType and channel hold -1 until a caller assigns them.
     */
    override var sharePattern: Int = -1
    override var linkType: Int = -1
    var channel = -1
    var linkUrl: String? = ""
    var miniLinkUrl: String? = ""
    var data: ProductInfo? = null
    /**
     * Unlike the nullable links, posterPath is non-null and starts as an empty string.
     */
    var posterPath: String = ""

    override fun toString(): String {
        return "XProductPathResult(extra=$extra, shareT=$shareT, sharePattern=$sharePattern, linkType=$linkType, id='$id', channel=$channel, linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, posterPath='$posterPath', posterId=)"
    }

}
