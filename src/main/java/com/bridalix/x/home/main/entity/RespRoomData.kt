/*
 * Holds one live-room payload: data-screen overlay settings, messaging and coupon flags, notice
 * texts, statistics and a product list, with every field nullable.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class RespRoomData(
        //直播数据看板浮层刷新时间间隔，单位：秒
        val dataScreenRefreshTime: Int?,
        //数据看板浮层样式（目前只有一种样式为1，扩展字段）
        val dataScreenType: Int?,
        //是否有数据看板浮层
        val hasDataScreen: Boolean?,
        val isForbidSendMsg:Boolean?,
        //是否有福卡优惠
        val isHasCoupon:Boolean?,
        val notification:String?,
        val remind:String?,
        val shutUpAllMember: Int?,
        val statisticsData: StatisticsData?,
        val list:List<ProductBean>?,
)
