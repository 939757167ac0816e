/*
 * Open, mutable holder of live-room, activity and material ids plus an isShowError flag defaulting
 * to true; the ids default to empty strings.
 */
package com.bridalix.x.forward.protocol.params

import androidx.annotation.Keep

import com.bridalix.x.forward.protocol.interf.IParams

@Keep
open class ActivityParams : IParams {
    open var liveNo: String? = ""
    open var activityId: String? = ""

    /** 是否需要处理取数据的classErrorCode，只在取完数据进行分享时需要，其他的情况下不需要处理，直接进行转发即可*/
    open var isShowError = true
    open var materialId: String? = ""
}
