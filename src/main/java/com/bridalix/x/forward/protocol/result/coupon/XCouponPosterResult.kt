/*
 * Poster share result for a coupon, holding coupon data, a settable id and a separate posterId. It
 * has only one link field and no mini-program link, unlike the activity and conference results.
 */
package com.bridalix.x.forward.protocol.result.coupon

import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.entity.Coupon
import com.bridalix.x.forward.protocol.result.IForwardResult

@Keep
class XCouponPosterResult : IForwardResult {
    /** 配置透传数据 */
    var extra: Any? = null
    /** 拼装链接耗时 */
    var shareT: Long = 0

    override var id: String = ""

    var channel: Int = -1

    override var sharePattern: Int = -1

    override var linkType: Int = -1

    /** 非APP分享时的链接 */
    var linkUrl: String? = ""

    /**
     * Stays null until the coupon data is filled in.
     */
    var data: Coupon? = null

    var posterId: String? = ""

    override fun toString(): String {
        return "XCouponPosterResult(extra=$extra, shareT=$shareT, id='$id', channel=$channel, sharePattern=$sharePattern, linkType=$linkType, linkUrl=$linkUrl, data=$data, posterId=$posterId)"
    }

}
