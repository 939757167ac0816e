/*
 * Coupon display fields for a poster; only cn is mutable, and every field except cn may be null.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface ICouPon {
    var cn: Int
    val forwardType: Int?
    val couponLogoUrl: String?
    val shareUrl: String?
    val couponPersonName: String?
    val couponMoney: Double?
    val couponMessage: String?
    val useDesc: String?
    val useRangeDesc: String?
    val discountDesc: String?
    val miniShareUrl: String?
}
