/*
 * Holds a page view's name and string params, which XTrackPageData reads to build page data.
 */
package com.bridalix.x.jsbridge.bean

import androidx.annotation.Keep

@Keep
class XTrackPageView {
    var name: String? = null
    var params: Map<String, String>? = null
    override fun toString(): String {
        return StringBuilder("XTrackPageView(name='").append(name).append("', params=")
            .append(params).append(')').toString()
    }
}
