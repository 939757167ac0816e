package com.bridalix.x.forward.protocol.entity.normal

import androidx.annotation.Keep

/**
 * 普通分享类
 */
@Keep
class NormalShare {

    /**
     * 素材上下文信息
     */
    var carrierContext: CarrierContext? = null

    /**
     * 内容上下文信息
     */
    var contentContext: ContentContext? = null

    /**
     * 流量大头上下文信息
     */
    var targetContext: TargetContext? = null

    /**
     * 本地环境信息
     */
    var envContext: EnvContext? = null
}
