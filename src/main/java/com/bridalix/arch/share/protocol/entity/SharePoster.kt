/*
 * Poster share payload holding the view to render plus its width, height and template number. It
 * always reports an empty copy text and a fixed share pattern of 4.
 */
package com.bridalix.arch.share.protocol.entity

import android.view.View
import com.bridalix.arch.share.protocol.AbsShare

class SharePoster : AbsShare {
    //海报view
    var posterView: View? = null

    var posterWidth: Int = 0

    var posterHeight: Int = 0

    var posterTemplate: Int = 0

    override val shareCopyPasteboard: String?
        get() {
            return ""
        }

    override var shareChannel: Int = 0

    override val sharePattern: Int = 4

    private var shareTargetScene: Int = 0//分享目标

    override fun setShareTargetScene(shareTargetScene: Int) {
        this.shareTargetScene = shareTargetScene
    }
}
