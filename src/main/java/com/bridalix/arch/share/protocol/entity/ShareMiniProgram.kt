package com.bridalix.arch.share.protocol.entity

import androidx.annotation.Keep
import com.bridalix.arch.share.protocol.AbsShare

/**
 * Mini-program payload. It alone starts with shareChannel 1; its sharePattern is 3.
 */
@Keep
class ShareMiniProgram : AbsShare {
    var onshare: String? = "" // 头条

    var shareTitle: String? = "" // 微信 QQ

    var shareContent: String? = "" // 微信 QQ

    var shareAppId: String? = "" // 微信 QQ

    var shareWebPageUrl: String? = "" // 微信 QQ

    override var shareCopyPasteboard: String? = ""

    override var shareChannel: Int = 1

    override var sharePattern: Int = 3

    private var shareTargetScene: Int = 0

    fun getShareTargetScene(): Int =
        shareTargetScene

    override fun setShareTargetScene(shareTargetScene: Int) {
        this.shareTargetScene = shareTargetScene
    }

    /**
     * Mini-program specifics, on top of the link-like fields above.
     */
    var shareUserName: String? = "" // 微信小程序  原始 ID

    var sharePath: String? = "" // 微信小程序  路径

    var shareHdImageData: String? = "" // 微信小程序 预览图

    var isShareWithShareTicket: Boolean = false // 微信小程序 是否带 shareTicket
}
