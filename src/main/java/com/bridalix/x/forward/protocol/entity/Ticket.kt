/*
 * Holds one coupon's message, threshold and amount. ProductInfo collects the non-null messages.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep

/**
 * desc 优惠券
 */
@Keep
class Ticket {
    var message: String? = "" //优惠券描述信息
    var thresholdAmount: Double? = 0.00
    var amount: Double? = 0.00
}
