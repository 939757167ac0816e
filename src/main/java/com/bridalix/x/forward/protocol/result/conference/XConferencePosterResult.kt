/*
 * Poster share result for a conference, carrying conference info instead of live info. Unlike the
 * activity results, id here is a stored, writable property. posterId is a separate nullable field.
 */
package com.bridalix.x.forward.protocol.result.conference

import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.entity.ConferenceInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

@Keep
class XConferencePosterResult : IForwardResult {
    /** 配置透传数据 */
    var extra: Any? = null
    /** 拼装链接耗时 */
    var shareT: Long = 0

    /**
     * Starts empty and is set by the producer, whereas the activity results have an id fixed to an
     * empty string.
     */
    override var id: String = ""

    var channel: Int = -1

    override var sharePattern: Int = -1

    override var linkType: Int = -1

    /** 非APP分享时的链接 */
    var linkUrl: String? = ""

    /** 小程序分享时的链接 */
    var miniLinkUrl: String? = ""

    var data: ConferenceInfo? = null

    var posterId: String? = ""

    override fun toString(): String {
        return "XConferencePosterResult(extra=$extra, shareT=$shareT, id='$id', channel=$channel, sharePattern=$sharePattern, linkType=$linkType, linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, posterId=$posterId)"
    }

}
