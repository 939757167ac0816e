/*
 * Coupon marketing fields for a product; each of its five values may be null.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IMarketing {
    val couponType: Int?
    val couponStatus: Int?
    val couponPrice: Double?
    val typeMessage: String?
    val message: String?
}
