/*
 * Turns a numbered share channel position into its label, and any number outside 1 to 4 gets the
 * fallback label.
 */
package com.bridalix.x.soul.engine.track

/**
 * 分享
 */
object SoulEngineTrackShareEvent {

    fun getShareChannelName(position: Int): String {
        return when (position) {
            1 -> "微信好友/群"
            2 -> "微信朋友圈"
            3 -> "微信收藏"
            4 -> "保存图片"
            else -> "更多"
        }
    }
}
