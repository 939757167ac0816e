/*
 * Pairs base coupon activity data with its tickets; LiveInfo reads only the base part.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class CouponInfo: Serializable {
    val baseCouponActivityInfo: BaseCouponInfo? = null
    val tickets: MutableList<Ticket>? = null
}
