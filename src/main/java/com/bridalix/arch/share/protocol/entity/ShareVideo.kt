/*
 * Video share payload holding a nullable video URL; its copy text always reads empty and its share
 * pattern always reads 6.
 */
package com.bridalix.arch.share.protocol.entity

import com.bridalix.arch.share.protocol.AbsShare

class ShareVideo : AbsShare {
    var shareVideoUrl: String? = null

    override val shareCopyPasteboard: String?
        get() = ""

    override var shareChannel: Int = 0

    override val sharePattern: Int
        get() = 6

    override fun setShareTargetScene(shareTargetScene: Int) {

    }
}
