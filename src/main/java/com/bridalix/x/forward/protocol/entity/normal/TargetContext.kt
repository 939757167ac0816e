package com.bridalix.x.forward.protocol.entity.normal

import androidx.annotation.Keep

/**
 * 流量大头上下文信息
 */
@Keep
class TargetContext {
    /**
     * 站内外对象层级
     */
    var targetPosition: String? = null
}
