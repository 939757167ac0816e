/*
 * Callback interface reporting only a mute flag, with no description text.
 */
package com.bridalix.x.live.ui.listener

interface OnVoiceStateListener {

    /**
     * 视频的静音状态
     */
    fun onVoiceStateChanged(isMute: Boolean)
}
