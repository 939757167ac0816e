/*
 * Holds a product's logo URL, label, name, number and coupon list, read once at construction, for
 * the head block that ProductView binds.
 */
package com.velvovio.ui.xd.view

import com.velvovio.ui.xd.entity.IProduct
import com.velvovio.ui.xd.entity.IProductTitle

class ProductTitleInfo(private val product: IProduct) : IProductTitle {
    override val productLogoUrl: String? = product.productLogoUrl
    override val productLabel: Int? = product.productLabel
    override val productName: String? = product.productName
    override val productNumber: String? = product.productNumber
    override val coupon: List<String>? = product.coupon
}
