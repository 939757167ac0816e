/*
 * Receives the parsed entrance animation and plays it in the first like-animation view, marking
 * videoState as 2.
 */
package com.bridalix.live.lottery.viewmodel.lottery

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class EnterAnimParseCompletion(private val vm: LiveLotteryNotAnnounceVM) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        vm.enterAnimating = false
        vm.binding.likeAnimView1.setVideoItem(videoItem)
        vm.binding.likeAnimView1.startAnimation()
        vm.videoState = 2
    }

    override fun onError() {
        // The flag is cleared even on error, so a later request can parse again.
        vm.enterAnimating = false
    }
}
