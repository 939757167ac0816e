/*
 * Wraps a nullable RespRoomData under the liveRoomInitData property.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class RespRoomInitData(
    val liveRoomInitData: RespRoomData?
)
