/*
 * Multi-image share payload holding a nullable list of image URLs, with share pattern 1 and
 * channel 0 by default.
 */
package com.bridalix.arch.share.protocol.entity

import com.bridalix.arch.share.protocol.AbsShare

class ShareMultiImage : AbsShare {
    var shareImageList: List<String>? = null

    override var shareChannel: Int = 0

    override var shareCopyPasteboard: String? = ""

    override var sharePattern: Int = 1

    override fun setShareTargetScene(shareTargetScene: Int) {

    }
}
