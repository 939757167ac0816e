package com.bridalix.x.soul.engine.model

import androidx.annotation.Keep

/**
 * Stops code shrinking from renaming or removing the class, so its name stays the same in release
 * builds.
 */
@Keep
class HttpApiModel {

    /**
     * Only actionResult and obj, required by MessageType, have defaults ("" and null), so every
     * other field must be given. Among the product fields, only tagList can be reassigned after
     * construction.
     */
    @Keep
    data class Product(
        val isEffective: Boolean,
        val productPicUrl: String,
        val pictureUrls: ArrayList<String>,
        val productImgList: ArrayList<String>,
        val tagModuleList: ArrayList<TagModule>,
        var tagList: ArrayList<Tag>,
        val tagPrice: String,
        val price: String,
        val secKillPrice: String,
        val productName: String,
        val productNo: String,
        val activityNo: String,
        val brandName: String,
        val description: String,
        val soldOut: Boolean,
        val sellOut: Boolean,
        val upDownStatus: Int, //状态 1的时候表示已上架，0表示已下架
        val profit: String,
        val viewTime: String,
        val groupPrice: String,
        val couponList: ArrayList<Coupon>,
        val couponPrice: String,
        val expireTime: String, //优惠券对应的倒计时
        val expireTimeDiff: Float, //优惠券对应的倒计时
        val activityStatus: Int,
        val subscriptionStatus: Int, //限时购，1表示已预约
        val startTimeDiff: Float, //活动是否开始的倒计时 毫秒数
        val sceneNo: String,
        val type: Int,
        val isExchanged: Boolean, //是否兑换过
        val exchangedTimes: Int,
        val stock: Int,
        val productDesc: String,
        val points: String,
        val highLowPrice: String,
        val snapshotMap: Coupon,
        val startTimeStamp: Float,
        val endTimeStamp: Float,
        val hotCommodityVo: HotCommodity,
        override var actionResult: String? = "",
        override var obj: Any? = null
    ) : MessageType

}
