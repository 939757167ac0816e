/*
 * Creates one TXLivePlayer per instance and configures it in init, before any caller can reach the
 * public player.
 */
package com.bridalix.live.core.stream.pull

import android.content.Context

import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer

class LivePullModel(context: Context?) {
    companion object

    val player = TXLivePlayer(context)


    init {
        val playerConfig = TXLivePlayConfig()
        playerConfig.setAutoAdjustCacheTime(true)
        // Min and max are both 1F, so automatic cache adjustment is pinned to that one value.
        playerConfig.setMinAutoAdjustCacheTime(1F)
        playerConfig.setMaxAutoAdjustCacheTime(1F)
        player.setConfig(playerConfig)
        player.setRenderMode(0)
        player.setRenderRotation(0)
        player.enableHardwareDecode(true)
        player.setPlayListener(LivePullListener())
    }
}
