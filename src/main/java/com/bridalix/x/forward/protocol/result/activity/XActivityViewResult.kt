/*
 * Result for the popup-window-plus-view share mode. Besides the usual link, timing and live-info
 * fields, it carries the poster view to show and that view's width. All values are mutable and are
 * set after construction.
 */
package com.bridalix.x.forward.protocol.result.activity

import com.velvovio.ui.interf.PosterView
import com.bridalix.x.forward.protocol.entity.LiveInfo
import com.bridalix.x.forward.protocol.result.IForwardResult

/**
 * popupWindow + view模式
 */
class XActivityViewResult : IForwardResult {
    /** 配置透传数据 */
    var extra: Any? = null
    /** 拼装链接耗时 */
    var shareT: Long = 0

    override var sharePattern: Int = -1

    override var linkType: Int = -1

    override val id: String
        get() = ""

    var channel: Int = -1

    /** 非APP分享时的链接 */
    var linkUrl: String? = ""

    /** 小程序分享时的链接 */
    var miniLinkUrl: String? = ""

    var data: LiveInfo? = null

    /**
     * Stays null until a PosterView is attached.
     */
    var view: PosterView? = null

    /**
     * This is a nullable Int, so null means no width was set, which is different from a width of
     * 0.
     */
    var viewWidth: Int? = null


    override fun toString(): String {
        return "XActivityViewResult(extra=$extra, shareT=$shareT, sharePattern=$sharePattern, linkType=$linkType, id='$id', channel=$channel, linkUrl=$linkUrl, miniLinkUrl=$miniLinkUrl, data=$data, view=$view, viewWidth=${viewWidth}, posterId=$id)"
    }

}
