/*
 * Holds the eight nullable integer counts that RespRoomData carries in statisticsData; @Keep stops
 * code shrinking from renaming them.
 */
package com.bridalix.x.live.ui.entity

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
