/*
 * Copies a product's price, coupon, live and forwarding fields into a snapshot that ProductView
 * hands to the price block; every value is read once when the object is built.
 */
package com.velvovio.ui.xd.view

import com.velvovio.ui.xd.entity.IProduct
import com.velvovio.ui.xd.entity.IProductPrice

class ProductPriceInfo(private val product: IProduct): IProductPrice{
    override val price: Double? = product.price
    override val linePrice: Double? = product.linePrice
    override val savePrice: Double? = product.savePrice
    override val composeNumber: Int? = product.composeNumber
    /**
     * Writing forwardType or cn changes only this snapshot, not the product.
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
