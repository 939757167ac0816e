/*
 * Serializable coupon share data with mutable fields that start at zero or an empty string;
 * thresholdAmount and both times may be null.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BaseShareCoupon : Serializable {
    var couponMessage: String? = ""
    var couponTitle: String? = ""
    var couponDesc: String? = ""
    var amount: Double = 0.0
    var thresholdAmount: Double? = 0.0
    var couponBeginTime: Long? = 0
    var couponEndTime: Long? = 0
    var couponTimeStr: String? = ""
}
