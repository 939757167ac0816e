/*
 * Wraps a nullable StationRankActivityList under fullSiteActivityTopList.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class ActivityRankBean(
    var fullSiteActivityTopList: StationRankActivityList?
)
