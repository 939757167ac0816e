/*
 * Callback interface that receives play events as nullable PlayEvent instances.
 */
package com.bridalix.x.live.ui.listener

import com.bridalix.x.live.ui.event.PlayEvent

interface OnPlayListener {
    /**
     *  播放事件
     */
    fun onPlayEvent(event: PlayEvent?)
}
