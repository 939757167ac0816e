/*
 * Wraps one RespRoomData under liveRoomInitData, which may be null.
 */
package com.bridalix.x.live.ui.entity

import androidx.annotation.Keep

@Keep
data class RespRoomInitData
(
    val liveRoomInitData: RespRoomData?
)
