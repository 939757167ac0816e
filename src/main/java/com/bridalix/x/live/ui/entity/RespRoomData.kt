/*
 * Bundles room flags, text fields, a StatisticsData snapshot and a ProductBean list; every
 * property may be null, so readers must check each one.
 */
package com.bridalix.x.live.ui.entity

import androidx.annotation.Keep

@Keep
data class RespRoomData
(
    val dataScreenRefreshTime: Int?,
    val dataScreenType: Int?,
    val hasDataScreen: Boolean?,
    val isForbidSendMsg: Boolean?,
    val isHasCoupon: Boolean?,
    val notification: String?,
    val remind: String?,
    val shutUpAllMember: Int?,
    val statisticsData: StatisticsData?,
    val list: List<ProductBean>?
)
