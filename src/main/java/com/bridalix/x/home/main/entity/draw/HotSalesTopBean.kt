/*
 * Wraps one non-null OverViewHotSalesList, unlike the nullable wrappers beside it.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class HotSalesTopBean(
    val overViewHotSalesList: OverViewHotSalesList
)
