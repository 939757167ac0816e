/*
 * Holds a material URL-build result: the AbsResult fields plus the material data and its link.
 * Every field is mutable and has a default.
 */
package com.bridalix.x.forward.protocol.result.material

import androidx.annotation.Keep

import com.bridalix.x.forward.protocol.entity.MaterialInfo
import com.bridalix.x.forward.protocol.result.AbsResult

@Keep
class XMaterialUrlBuildResult: AbsResult {
    var extra: Any? = null
    var shareT: Long = 0
    var data: MaterialInfo? = null
    var linkUrl: String? = ""
    var posterId: String? = ""

}
