package com.bridalix.x.forward.protocol.entity.normal

import androidx.annotation.Keep

/**
 * 素材上下文信息
 */
@Keep
class CarrierContext {

    /**
     * 引用方海报信息
     */
    var posterInfo: PosterInfo? = null

    /**
     * 承载要素信息
     */
    var carrierElements: List<String>? = null

}
