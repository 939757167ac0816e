/*
 * Serializable coupon details; the val fields are read-only from Kotlin, while couponPrice,
 * endTime, couponType and status can be changed.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class BaseCouponInfo : Serializable {
    var couponPrice: Double = 0.0
    val startTime: Long? = 0
    var endTime: Long = 0
    val message: String = ""
    val typeMessage: String = ""
    var couponType: Int = 0
    val startTimeStr: String = ""
    val endTimeStr: String = ""
    var status: Int = 0
}
