/*
 * Holds the coupon id and share id that forwardCoupon takes, plus an optional poster parent
 * layout; both ids default to empty strings.
 */
package com.bridalix.x.forward.protocol.params

import android.widget.FrameLayout

import androidx.annotation.Keep

import com.bridalix.x.forward.protocol.interf.IParams

@Keep
class CouponParams : IParams {

    var couponId: String? = ""

    var shareId: String? = ""

    /**
     * 海报图进行展示的父容器，默认进行添加到frameLayout中OnViewBitmapPrepareListener，如果为null，那么就不进行添加
     */
    var frameLayout: FrameLayout? = null
}
