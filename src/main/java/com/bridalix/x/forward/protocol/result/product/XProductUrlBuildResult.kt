/*
 * Open product URL-build result on AbsResult, so subclasses can extend it. @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.bridalix.x.forward.protocol.result.product

import androidx.annotation.Keep

import com.bridalix.x.forward.protocol.entity.ProductInfo
import com.bridalix.x.forward.protocol.result.AbsResult

@Keep
open class XProductUrlBuildResult: AbsResult {
    var extra: Any? = null
    var shareT: Long = 0
    var linkUrl: String? = ""
    var data: ProductInfo? = null
    var posterId: String? = ""

    override fun toString(): String {
        // Unlike the IForwardResult result classes, this prints a real posterId value.
        return "XProductUrlBuildResult(extra=$extra, shareT=$shareT, linkUrl=$linkUrl, data=$data, posterId=$posterId)"
    }

}
