/*
 * Static price checks for view models, based on coupon type and saved price.
 */
package com.velvovio.ui.xd.viewmodel

import com.velvovio.ui.xd.entity.IProductPrice
import com.velvovio.ui.xd.entity.ITimeState

class CommonEntityHelper {
    companion object {

        @JvmStatic
        fun isPlainPrice(data: IProductPrice?): Boolean {
            // A price counts as plain when couponType is not positive and savePrice is not exactly
            // 0.0. Null data counts as plain.
            return data?.couponType.let {
                it == null || it <= 0
            } && !(data?.savePrice != null && data.savePrice == 0.0)
        }

        // 限时抢购
        @JvmStatic
        fun isTimeLimitedCoupon(data: ITimeState?): Boolean {
            // Only couponType 30 or 31 returns true, and null data returns false.
            return data?.couponType == 30 || data?.couponType == 31
        }
    }
}
