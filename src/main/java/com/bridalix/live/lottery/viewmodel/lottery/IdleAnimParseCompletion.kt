/*
 * Receives the parsed idle animation and plays it in the second like-animation view, marking
 * videoState as 1.
 */
package com.bridalix.live.lottery.viewmodel.lottery

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class IdleAnimParseCompletion(private val vm: LiveLotteryNotAnnounceVM) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        vm.idleAnimating = false
        vm.binding.likeAnimView2.setVideoItem(videoItem)
        vm.binding.likeAnimView2.startAnimation()
        vm.videoState = 1
    }

    override fun onError() {
        // The flag is cleared on error as well as on success, so a later parse is not blocked.
        vm.idleAnimating = false
    }
}
