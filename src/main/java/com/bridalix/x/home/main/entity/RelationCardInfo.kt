/*
 * Carries the data for one related-item card: its text, logo, prices as strings, activity timing,
 * tags and flags.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class RelationCardInfo(
    var title: String? = "",
    var subTitle: String? = "",
    var logo: String? = "",
    var price: String,
    var tagPrice: String,
    var id: String,
    var activityNo: String,
    var activityStatus: Int,
    var startTime: String,
    var endTime: String,
    var scheduleType: String,
    var tagModuleList: List<TagModule>,
    var type: Int,
    var isExplosive: Boolean,
    var isSecondKill: Boolean,
    var productTypeFlag: Int)
