package com.bridalix.x.live.ui.listener

/**
 * 声音状态监听
 */
interface OnMuteStateListener {

    /**
     * 视频的静音状态
     */
    fun onMuteStateChanged(isMute: Boolean, muteDesc: String?)
}
