/*
 * Turns on-demand player events into log lines and EventBus posts, using the same event classes as
 * the live listener. Disconnect, start of playback, progress, end and ready each go through an
 * open hook. First frame (2003) posts LivePullStartEvent(true) inline, and the player argument
 * plays no part in dispatch.
 */
package com.bridalix.live.core.stream.pull

import android.os.Bundle

import com.bridalix.arch.utils.LoggerUtil
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer

import org.greenrobot.eventbus.EventBus

open class LiveVodListener : ITXVodPlayListener {
    companion object {
        private const val TAG = "LiveVodListener"
    }

    override fun onPlayEvent(player: TXVodPlayer?, event: Int, params: Bundle) {
        when (event) {
            -2301 -> {
                onNetworkDisconnect(params)
            }
            // Unlike the live listener, first frame has no hook here, so a subclass cannot change
            // this post.
            2003 -> {
                LoggerUtil.info("LivePullListener", "收到首帧数据")
                EventBus.getDefault().post(LivePullStartEvent(true))
            }
            2004 -> {
                onVideoPlayStart(params)
            }
            // The default hook is empty, so progress has an effect only in a subclass that
            // overrides it.
            2005 -> {
                onPlayProgress(params)
            }
            2006 -> {
                onPlayEnd(params)
            }
            2007 -> {
                LoggerUtil.info(TAG, "正在缓冲...")
            }
            2008 -> {
                LoggerUtil.info(TAG, "开始解码...")
            }
            2009 -> {
                LoggerUtil.info(TAG, "修改分辨率")
            }
            2010 -> {
                LoggerUtil.info(TAG, "获取播放信息成功")
            }
            2011 -> {
                LoggerUtil.info(TAG, "改变方向")
            }
            2012 -> {
                LoggerUtil.info(TAG, "收到自定义SEI消息")
            }
            2013 -> {
                onPlayReady(params)
            }
            2014 -> {
                LoggerUtil.info(TAG, "加载成功")
            }
            else -> {
                LoggerUtil.error(TAG, "event=$event")
            }
        }
    }

    override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle) {

    }

    open fun onNetworkDisconnect(params: Bundle) {
        LoggerUtil.error(TAG, "网络断连！")
        EventBus.getDefault().post(LivePullStatusEvent(-2301))
    }

    open fun onVideoPlayStart(params: Bundle) {
        LoggerUtil.info(TAG, "视频播放开始")
    }

    /**
     * This posts the same -2301 code as onNetworkDisconnect, so subscribers see end and disconnect
     * alike.
     */
    open fun onPlayEnd(params: Bundle) {
        LoggerUtil.info(TAG, "播放结束")
        EventBus.getDefault().post(LivePullStatusEvent(-2301))
    }

    open fun onPlayProgress(params: Bundle) {

    }

    open fun onPlayReady(params: Bundle) {
        LoggerUtil.info(TAG, "播放已就绪")
    }
}
