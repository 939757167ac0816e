/*
 * Player state callbacks: prepared, begin, stop and end with a replay flag, and progress as three
 * integers.
 */
package com.bridalix.x.live.ui

/**
 * 直播视图播放状态监听。[isReplay]：是否回播。
 */
interface OnLiveVideoListener {
    fun onPrepared()
    fun onPlayBegin(isReplay: Boolean)
    fun onPlayStop(isReplay: Boolean)
    fun onPlayEnd(isReplay: Boolean)
    fun onPlayProgress(playDuration: Int, playableDuration: Int, playProcess: Int)
}
