/*
 * Snapshots a product's time message with its live, schedule, coupon and forwarding fields, read
 * once at construction, for the time-state block ProductView binds.
 */
package com.velvovio.ui.xd.view

import com.velvovio.ui.xd.entity.IProduct
import com.velvovio.ui.xd.entity.ITimeState

class TimeStateInfo(private val product: IProduct) : ITimeState {
    override val timeMessage: String? = product.timeMessage
    /**
     * Assigning forwardType or cn here leaves the product unchanged.
     */
    override var forwardType: Int = product.forwardType
    override val liveStatus: Int = product.liveStatus
    override val scheduleType: Int? = product.scheduleType
    override var cn: Int = product.cn
    override val couponType: Int? = product.couponType
    override val typeMessage: String? = product.typeMessage
    override val couponStatus: Int? = product.couponStatus
    override val couponPrice: Double? = product.couponPrice
    override val message: String? = product.message

}
