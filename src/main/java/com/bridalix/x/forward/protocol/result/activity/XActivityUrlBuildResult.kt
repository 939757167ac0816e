/*
 * Result of building a live-room share link, implementing only the marker interface and not
 * IForwardResult. @Keep keeps shrinking tools from removing it, and subclasses may override the
 * open extra, shareT and posterId properties.
 */
package com.bridalix.x.forward.protocol.result.activity

import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.result.AbsResult

/**
 * @Description 直播间，链接拼装
 */
@Keep
open class XActivityUrlBuildResult : AbsResult {
    /** 配置透传数据 */
    open var extra: Any? = null
    /** 拼装链接耗时 */
    open var shareT: Long = 0

    /** 拼接后的链接 */
    var linkUrl: String? = ""
    var data: LiveInfo? = null
    /**
     * This property is nullable but starts as an empty string, not null.
     */
    open var posterId: String? = ""

    override fun toString(): String {
        return "XActivityUrlBuildResult(extra=$extra, shareT=$shareT, linkUrl=$linkUrl, data=$data, posterId=$posterId)"
    }

}
