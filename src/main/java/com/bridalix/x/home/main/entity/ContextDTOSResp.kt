/*
 * Plain data record of six non-null fields; contextSort is a string while contextType is an
 * integer.
 */
package com.bridalix.x.home.main.entity

import androidx.annotation.Keep

@Keep
data class ContextDTOSResp(
    var id: Int,
    var remark: String,
    var context: String,
    var materialNo: String,
    var contextSort: String,
    var contextType: Int
)
