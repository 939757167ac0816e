/*
 * Mutable holder for one forwarded product's display data. Every field has a default, so the
 * no-argument constructor yields empty strings, zero prices and false for isHasForward.
 */
package com.bridalix.x.nortetra.entity

import androidx.annotation.Keep

@Keep
class ForwardProductInfo {
    /**
     * Neither constructor sets the two activity ids or productCode; they keep their defaults until
     * assigned.
     */
    var activityId: String? = ""
    var activityProductId: String? = ""
    /** 商品编号  */
    var productCode: String?= ""
    /** 商品logo  */
    var logoUrl: String? = ""

    /** 品牌名称  */
    var brandName: String? = ""

    /** 商品价格  */
    var productPrice: Double? = 0.00

    /** 转发次数  */
    var forwardCount: String? = ""

    /** 是否转发过  */
    var isHasForward = false

    /** 省多少钱  */
    var savePrice: Double? = 0.00

    /** 赚到多少钱  */
    var addPrice: Double? = 0.00

    constructor()

    /**
     * Prices arrive as non-null Double here, although the fields themselves still accept null
     * later.
     */
    constructor(
        logoUrl: String?,
        brandName: String?,
        productPrice: Double,
        forwardCount: String?,
        hasForward: Boolean,
        savePrice: Double,
        addPrice: Double
    ) {
        this.logoUrl = logoUrl
        this.brandName = brandName
        this.productPrice = productPrice
        this.forwardCount = forwardCount
        isHasForward = hasForward
        this.savePrice = savePrice
        this.addPrice = addPrice
    }

}
