/*
 * Holds a reassignable, nullable list of StationActivityRankBean entries, each of which reports
 * ALL_STATION_RANK as its type.
 */
package com.bridalix.x.home.main.entity.draw

import androidx.annotation.Keep

@Keep
data class StationRankActivityList(
    var list: MutableList<StationActivityRankBean>?
){
    override fun toString(): String {
        return "StationRankActivityList(list=$list)"
    }
}
