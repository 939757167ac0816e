/*
 * Holds the result of a share that is assembled from a model: passthrough extra data, the time
 * spent building the link, the plain and mini-program links, and the live info. Every field is
 * mutable with a default value and is filled in after construction. Nothing is validated.
 */
package com.bridalix.x.forward.protocol.result.activity

import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

/**
 * 拼装model模式
 */
class XActivityModelResult : IForwardResult {
    /** 配置透传数据 */
    var extra: Any? = null
    /** 拼装链接耗时 */
    var shareT: Long = 0

    override var sharePattern: Int = -1

    override var linkType: Int = -1

    /**
     * This getter always returns an empty string and has no setter, so this result never carries
     * an id of its own.
     */
    override val id: String
        get() = ""

    var channel: Int = -1

    /** 非APP分享时的链接 */
    var linkUrl: String? = ""

    /** 小程序分享时的链接 */
    var miniLinkUrl: String? = ""

    var data: LiveInfo? = null


    override fun toString(): String {
        return "XActivityModelResult(extra=$extra, shareT=$shareT, sharePattern=$sharePattern, linkType=$linkType, id='$id', channel=$channel, linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, posterId=$id)"
    }

}
