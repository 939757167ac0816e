package com.bridalix.x.live.ui

/**
 * 直播视图播放状态监听。[isReplay]：是否回播。
 */
interface OnLiveVideoListener {
    fun onPrepared()
    fun onPlayStart(isReplay: Boolean)
    fun onPlayPaused(isReplay: Boolean)
    fun onPlayFinished(isReplay: Boolean)
    fun onProgress(playDuration: Int, playableDuration: Int, playProcess: Int)
}
