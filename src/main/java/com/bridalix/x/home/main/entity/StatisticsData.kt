/*
 * Holds eight integer statistics, each of which may be null, so readers must supply a default
 * before doing arithmetic on them.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class StatisticsData(
        val onlineUserQty: Int?,
        val totalAwesomeQty: Int?,
        val totalAwesomeUserQty: Int?,
        val totalCommentQty: Int?,
        val totalCommentUserQty: Int?,
        val totalForwardQty: Int?,
        val totalViewQty: Int?,
        val totalViewerQty: Int?
)
