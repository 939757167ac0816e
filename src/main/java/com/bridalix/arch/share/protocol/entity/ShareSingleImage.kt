/*
 * Single-image share payload with image URL, title, content and web page URL fields. Its pattern
 * is fixed at 1, the value ShareMultiImage also starts with.
 */
package com.bridalix.arch.share.protocol.entity

import com.bridalix.arch.share.protocol.AbsShare

class ShareSingleImage : AbsShare {
    var shareImageUrl: String? = "" // 微信 单图

    override var shareCopyPasteboard: String? = ""
    var shareTitle: String? = ""
    var shareContent: String? = ""
    var shareWebPageUrl: String? = ""

    override var shareChannel: Int = 0

    override val sharePattern: Int = 1

    private var shareTargetScene: Int = 0//分享目标

    override fun setShareTargetScene(shareTargetScene: Int) {
        this.shareTargetScene = shareTargetScene
    }
}
