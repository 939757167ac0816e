/*
 * Link share payload with title, content, logo, web page URL and app id fields. It reports share
 * pattern 2 and channel 0 by default, and keeps the target scene private behind
 * getShareTargetScene.
 */
package com.bridalix.arch.share.protocol.entity

import androidx.annotation.Keep
import com.bridalix.arch.share.protocol.AbsShare

@Keep
class ShareLink : AbsShare {
    var onshare: String? = "" // 头条

    var shareAppId: String? = "" // 微信 QQ

    var shareLogoUrl: String? = "" // 微信 QQ

    var shareWebPageUrl: String? = "" // 微信 QQ

    var shareTitle: String? = "" // 微信 QQ

    var shareContent: String? = "" // 微信 qq

    override var shareCopyPasteboard: String? = ""

    override var shareChannel: Int = 0

    override var sharePattern: Int = 2

    private var shareTargetScene: Int = 0//分享目标

    fun getShareTargetScene(): Int = shareTargetScene

    override fun setShareTargetScene(shareTargetScene: Int) {
        this.shareTargetScene = shareTargetScene
    }
}
