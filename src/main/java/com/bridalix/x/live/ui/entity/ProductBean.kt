/*
 * Holds one live-stream product's names, prices, stock, labels and activity data. Most fields are
 * nullable and have defaults, but marketingLabel, productLabel, benefit, isExplain, lightspot and
 * shortName have none and must be passed when the object is built.
 */
package com.bridalix.x.live.ui.entity

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being removed or renamed during code shrinking, so field
 * names stay as declared at runtime.
 */
@Keep
data class ProductBean(
    var brandName: String? = "",//品牌名称
    var isForward: Boolean? = false,//是否正向营销商品
    var price: Double? = 0.0,//现价
    var linePrice: Double? = 0.0,//原价
    var liveStatus: Int? = 0,//直播状态
    var logoUrl: String? = "",//商品主图地址
    var sortNum: Int = 0,//顺序
    var name: String? = "",//商品名称
    var thirdProductCode: String? = "",//商品条码
    var productType: Int? = 10,//商品类型
    var brandId: String? = "",//品牌ID
    var productCode: String? = "",//商品CODE
    var activityProductId: String? = "",//活动商品ID
    var activityId: String? = "",//活动id
    var serialNumber: String? = "",//序列号
    var playbackUrl: String? = "",//回播地址
    var countStock: String? = "",//剩余库存
    var isUpScreen: Boolean? = false,//是否是上屏商品
    var marketingLabel: LiveLabelModel?,
    var productLabel: LiveLabelModel?,
    var benefit: Benefit?,
    var isExplain: Int,
    var lightspot: String,
    var shortName: String
) {
}
