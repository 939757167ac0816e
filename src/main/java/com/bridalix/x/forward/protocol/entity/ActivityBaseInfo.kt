/*
 * Activity summary fields that start at zero, empty or null, so an unfilled instance still reads
 * safely; @Keep keeps their names through code shrinking.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep

@Keep
class ActivityBaseInfo {
    var activityEndTime: Long? = 0
    var activityStartTime: Long? = 0
    var scheduleType:Int = 0
    var activityImgs: List<String>? = null
    var beginTimeStr: String? = ""
    var endTimeStr: String? = ""
    var brandName: String? = ""
    var brandLogo: String? = ""
    var minSalePrice: Double? = 0.0
    var styleNumber: Int? = 0
    var status: Int = 0
}
