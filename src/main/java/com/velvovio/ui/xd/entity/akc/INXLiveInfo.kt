/*
 * Declares the read-only data a live-commerce card exposes: brand and shop identity, activity and
 * product pictures, prices, coupon state, share links and descriptive text. Only cn is writable.
 */
package com.velvovio.ui.xd.entity.akc

import androidx.annotation.Keep
import com.velvovio.ui.xd.entity.IAbs

@Keep
interface INXLiveInfo : IAbs {

    /**
     * 活动图URL
     */
    val activityPics: MutableList<String>?

    /**
     * 品牌logo URL
     */
    val brandLogUrl: String?

    /**
     * 品牌名称
     */
    val brandName: String?

    /**
     * 优惠券价格
     */
    val couponPrice: Double

    /**
     * 优惠券状态
     */
    val couponStatus: Int

    /**
     * 活动图类型
     */
    val imageType: Int

    /**
     * 是否N件X价全部商品
     */
    val isNPieceXPriceWhole: Boolean

    /**
     * 最低价格
     */
    val minPrice: Double

    /**
     * 分享地址(mini)
     */
    val miniShareUrl: String?

    /**
     * 商品图信息
     */
    val productPics: MutableList<ProductInfo>?

    /**
     * 分享地址
     */
    val shareUrl: String?

    /**
     * 店铺头像
     */
    val shopLogo: String?

    /**
     * 店铺名称
     */
    val shopName: String?

    /**
     * 款式数
     */
    val styleNumber: Int

    /**
     * 时间信息
     */
    val timeMessage: String?

    /**
     * 类型信息
     */
    val typeMessage: String?
    override var cn: Int
}
