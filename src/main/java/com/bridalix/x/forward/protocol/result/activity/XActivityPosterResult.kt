/*
 * Holds the poster-mode share result for a live room. It has the same link, timing and live-info
 * fields as the other activity results, but no view or saved file path. All fields start at
 * defaults and are filled in after construction.
 */
package com.bridalix.x.forward.protocol.result.activity

import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

class XActivityPosterResult : IForwardResult {
    /** 配置透传数据 */
    var extra: Any? = null
    /** 拼装链接耗时 */
    var shareT: Long = 0

    /**
     * This computed getter always returns an empty string.
     */
    override val id: String
        get() = ""

    /**
     * Starts at -1, as sharePattern and linkType do, until the producer sets it.
     */
    var channel: Int = -1

    override var sharePattern: Int = -1

    override var linkType: Int = -1

    /** 非APP分享时的链接 */
    var linkUrl: String? = ""

    /** 小程序分享时的链接 */
    var miniLinkUrl: String? = ""

    var data: LiveInfo? = null


    override fun toString(): String {
        return "XActivityPosterResult(extra=$extra, shareT=$shareT, channel=$channel, sharePattern=$sharePattern, linkType=$linkType, id='$id', linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, posterId=$id)"
    }

}
