/*
 * Serializable product snapshot: prices, titles, brand, images, cross-border and group-buy flags,
 * countdown times in both numeric and string form, and collect state. Price, tagPrice, savePrice,
 * pictureUrls and both collect flags are nullable and start as null; the rest default to "" or 0.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ProductBaseInfo: Serializable {

    /**
     * 售卖价格
     */
    val price: Double? = null

    /**
     * 原价
     */
    val tagPrice: Double? = null

    /**
     * 商品单位
     */
    val boHao: String = ""

    /**
     * 图片链接
     */
    val imgUrl: String = ""

    /**
     * 商品主标题
     */
    val title: String = ""

    /**
     * 商品副标题
     */
    val subTitle: String = ""

    /**
     * 品牌名称
     */
    val brandName: String = ""

    /**
     * 品牌logo
     */
    val brandLogoUrl: String = ""

    /**
     * 折扣后的描述
     */
    val desc: String = ""

    /**
     * 商品标的是否跨境
     */
    val crossBorderProduct: Int = 0

    /**
     * 型号
     */
    val overseaType: String = ""

    /**
     * 商品标签
     */
    val productLabel: Int = 0

    /**
     * 动销（多少人拼团等）
     */
    val combinationNum: Int = 0

    /**
     * 是否可点
     */
    val status: Int = 0

    /**
     * 倒计时类型
     */
    val upDownStatus: Int = 0

    /**
     * 倒计时信息
     */
    val timeMessage: String = ""

    /**
     * 倒计时结束时间
     */
    val activityEndTime: Long = 0L

    /**
     * 倒计时开始时间
     */
    val activityStartTime: Long = 0L

    /**
     * 活动结束时间
     */
    val activityEndTimeStr: String = ""

    /**
     * 活动开始时间
     */
    val activityStartTimeStr: String = ""

    /**
     * 是否拼团
     */
    val isCombination: Int = 0

    /**
     * 商品收藏状态
     */
    val collectFlag: Boolean? = null
    val savePrice: Double? = null

    /**
     * Null when absent, unlike imgUrl, which defaults to an empty string.
     */
    val collectShowFlag: Boolean? = null
    val pictureUrls: List<String>? = null
    /**
     * A plain Int defaulting to 0, whereas LiveInfo reports a missing schedule type as -1.
     */
    val scheduleType: Int = 0
}
