/*
 * Shared status base; isPOP is true only for liveStatus 2 with scheduleType 3, and never when
 * scheduleType is null.
 */
package com.velvovio.ui.xd.entity

import androidx.annotation.Keep

@Keep
interface IAbs {

    var cn: Int

    var forwardType: Int

    val scheduleType: Int?

    val isPOP: Boolean
        get() = liveStatus == 2 && scheduleType == 3

    val liveStatus: Int
}
