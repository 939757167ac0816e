/*
 * Turns live-player event codes into log lines and EventBus posts. Disconnect (-2301), first frame
 * (2003) and end (2006) go through open hooks that a subclass can override. By default, disconnect
 * and end both post LivePullStatusEvent(-2301), and first frame posts LivePullStartEvent(true).
 * Code 3005 posts LivePullStatusEvent(-2301) inline, and every other listed code only logs. Codes
 * that are not listed fall to the else branch and are logged at error level.
 */
package com.bridalix.live.core.stream.pull

import android.os.Bundle

import com.bridalix.arch.utils.LoggerUtil
import com.tencent.rtmp.ITXLivePlayListener

import org.greenrobot.eventbus.EventBus

open class LivePullListener : ITXLivePlayListener {
    companion object {
        private const val TAG = "LivePullListener"
    }

    /**
     * The player calls this for every event, and params is passed unchanged to the hooks, whose
     * default versions ignore it.
     */
    override fun onPlayEvent(event: Int, params: Bundle) {
        when (event) {
            -2301 -> {
                onNetworkDisconnect(params)
            }
            2015 -> {
                LoggerUtil.info(TAG, "直播流切换完成！")
            }
            // This branch posts the status event inline rather than through onNetworkDisconnect,
            // so a subclass that overrides that hook does not change what 3005 posts.
            3005 -> {
                LoggerUtil.warn(TAG, "读写失败！")
                EventBus.getDefault().post(LivePullStatusEvent(-2301))
            }
            2001 -> {
                LoggerUtil.info(TAG, "已经连接服务器!")
            }
            2002 -> {
                LoggerUtil.info(TAG, "已经连接服务器，开始拉流...")
            }
            2003 -> {
                onFirstFrame(params)
            }
            2004 -> {
                LoggerUtil.info(TAG, "视频播放开始")
            }
            2005 -> {
                LoggerUtil.info(TAG, "播放进度")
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
            2101 -> {
                LoggerUtil.warn(TAG, "当前视频帧解码失败！")
            }
            2102 -> {
                LoggerUtil.warn(TAG, "当前音频帧解码失败！")
            }
            2103 -> {
                LoggerUtil.warn(TAG, "网络断连，已启动自动重连！")
            }
            2104 -> {
                LoggerUtil.warn(TAG, "网络来包不稳！")
            }
            2105 -> {
                LoggerUtil.warn(TAG, "当前视频播放出现卡顿！")
            }
            2106 -> {
                LoggerUtil.warn(TAG, "硬解启动失败，采用软解！")
            }
            2107 -> {
                LoggerUtil.warn(TAG, "当前视频帧不连续，可能丢帧！")
            }
            3001 -> {
                LoggerUtil.warn(TAG, "RTMP-DNS 解析失败！")
            }
            3002 -> {
                LoggerUtil.warn(TAG, "RTMP 服务器连接失败！")
            }
            3003 -> {
                LoggerUtil.warn(TAG, "RTMP 服务器握手失败！")
            }
            else -> {
                LoggerUtil.error("LiveVodListener", "event=$event")
            }

        }
    }

    override fun onNetStatus(bundle: Bundle) {

    }


    /**
     * An override that does not call super drops the LivePullStatusEvent post for this code.
     */
    open fun onNetworkDisconnect(params: Bundle) {
        LoggerUtil.error(TAG, "网络断连！")
        EventBus.getDefault().post(LivePullStatusEvent(-2301))
    }

    /**
     * This posts the same -2301 code as a disconnect, so subscribers cannot tell a normal end from
     * a dropped connection by the event alone.
     */
    open fun onPlayEnd(params: Bundle) {
        LoggerUtil.info(TAG, "播放结束")
        EventBus.getDefault().post(LivePullStatusEvent(-2301))
    }

    open fun onFirstFrame(params: Bundle) {
        LoggerUtil.info(TAG, "收到首帧数据")
        EventBus.getDefault().post(LivePullStartEvent(true))
    }
}
