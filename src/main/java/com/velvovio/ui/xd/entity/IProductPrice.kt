/*
 * Price contract over IAbs and IMarketing that adds four nullable price and compose fields.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IProductPrice : IAbs, IMarketing {
    val price: Double?
    val linePrice: Double?
    val composeNumber: Int?
    val savePrice: Double?
}
