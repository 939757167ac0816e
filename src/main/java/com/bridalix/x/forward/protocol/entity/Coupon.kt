/*
 * Adapts a coupon payload to ICouPon from four nullable parts: the coupon, the forwarder, the link
 * and a poster message. Each overridden getter reads one field of one part through a safe call, so
 * a missing part gives null rather than an exception. @Keep stops code shrinking from removing or
 * renaming these members.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep
import com.velvovio.ui.xd.entity.ICouPon

@Keep
class Coupon: ICouPon{
    val coupon: BaseShareCoupon? = null
    val forwarder: Forwarder? = null
    val linkInfo: BaseShareLink? = null
    val posterMessage: String? = null

    /**
     * Always 1 here, whereas LiveInfo derives its forward type from the link type.
     */
    override val forwardType: Int
        get() = 1
    override val shareUrl: String?
        get() = linkInfo?.linkUrl
    override val miniShareUrl: String?
        get() = linkInfo?.miniLinkUrl

    override val couponLogoUrl: String?
        get() = forwarder?.forwarderShopLogoUrl

    override val couponPersonName: String?
        get() = forwarder?.forwarderName
    override val discountDesc: String?
        get() = posterMessage

    override val useDesc: String?
        get() = coupon?.couponTitle

    override val couponMoney: Double?
        get() = coupon?.amount
    override val couponMessage: String?
        get() = coupon?.couponMessage

    override val useRangeDesc: String?
        get() = coupon?.couponDesc

    override var cn = 1

}
