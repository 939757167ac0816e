/*
 * Plain-text share payload with no content fields of its own; it reports a fixed share pattern of
 * 5 and an empty copy text.
 */
package com.bridalix.arch.share.protocol.entity

import com.bridalix.arch.share.protocol.AbsShare

class ShareText : AbsShare {

    override var shareChannel: Int = 0

    override val shareCopyPasteboard: String? = ""

    override val sharePattern: Int = 5

    private var shareTargetScene: Int = 0//分享目标

    override fun setShareTargetScene(shareTargetScene: Int) {
        this.shareTargetScene = shareTargetScene
    }
}
