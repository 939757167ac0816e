/*
 * Holds the result of a share where the poster image is saved directly to storage. It has the same
 * link, timing and live-info fields as the other activity results, plus the path of the saved
 * file. All fields are mutable, start at defaults and are set after construction.
 */
package com.bridalix.x.forward.protocol.result.activity

import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

/**
 * @Description 直接保存图片模式
 */
class XActivityPathResult : IForwardResult {
    /** 配置透传数据 */
    var extra: Any? = null
    /** 拼装链接耗时 */
    var shareT: Long = 0

    override var sharePattern: Int = -1

    override var linkType: Int = -1

    /**
     * This getter always returns an empty string and has no setter.
     */
    override val id: String
        get() = ""

    var channel: Int = -1

    /** 非APP分享时的链接 */
    var linkUrl: String? = ""

    /** 小程序分享时的链接 */
    var miniLinkUrl: String? = ""

    var data: LiveInfo? = null


    /** 直播间海报存储路径 */
    var posterPath: String = ""

    override fun toString(): String {
        return "XActivityPathResult(extra=$extra, shareT=$shareT, sharePattern=$sharePattern, linkType=$linkType, id='$id', channel=$channel, linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, posterPath='$posterPath', posterId=$id)"
    }

}
