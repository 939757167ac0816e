/*
 * Product heading fields, each of them nullable and independent of IAbs.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IProductTitle {
    val productName: String?
    val coupon: List<String>?
    val productLabel:Int?
    val productNumber:String?
    val productLogoUrl:String ?
}
