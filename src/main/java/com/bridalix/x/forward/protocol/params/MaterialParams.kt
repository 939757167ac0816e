/*
 * Open holder of a page source, null until set, and the live-room, activity and product ids that
 * openLiveMaterial receives.
 */
package com.bridalix.x.forward.protocol.params

import androidx.annotation.Keep

import com.bridalix.x.forward.protocol.interf.IParams
import com.bridalix.x.forward.protocol.interf.PageSource

@Keep
open class MaterialParams : IParams {
    var pageSource: PageSource? = null
    var liveNo: String? = ""
    var liveName: String? = ""
    var activityId: String? = ""
    var productId: String? = ""

}
