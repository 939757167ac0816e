/*
 * Product share result that also hands over a PosterView and its width. It implements
 * IForwardResult, and its fields are mutable with defaults of -1, empty or null.
 */
package com.bridalix.x.forward.protocol.result.product

import com.velvovio.ui.interf.PosterView
import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

class XProductViewResult : IForwardResult {
    override val id: String
        get() = ""
    var extra: Any? = null
    var shareT: Long = 0
    override var sharePattern: Int = -1
    override var linkType: Int = -1
    var channel = -1
    var linkUrl: String? = ""
    var miniLinkUrl: String? = ""
    var data: ProductInfo? = null
    var view: PosterView? = null /**TODO可能造成内存泄露**/
    /**
     * viewWidth stays null until a caller sets it, so readers must handle a missing width.
     */
    var viewWidth: Int? = null
    
    override fun toString(): String {
        // view is printed through its own toString.
        return "XProductViewResult(extra=$extra, shareT=$shareT, sharePattern=$sharePattern, linkType=$linkType, id='$id', channel=$channel, linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, view=$view, viewWidth=$viewWidth, posterId=)"
    }


}
