/*
 * Defines the shared base of a video player view. It holds the playback URL, progress counters,
 * player and listeners, and lazily builds overlay views for the loading, end, pause, error, delete
 * and cover states. setStatus maps a status code to one of the empty on* hooks, which subclasses
 * override to swap overlays or drive the player. Each overlay is created only on first access, and
 * the end view comes from the subclass's createEndView. Setting mute calls onMuteChanged after the
 * field updates.
 */
package com.bridalix.x.live.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.live.ui.entity.LiveProductMarkInfo
import com.bridalix.x.live.ui.listener.OnPlayListener
import com.bridalix.x.live.ui.listener.OnVoiceStateListener
import com.bridalix.x.live.ui.status.MXLiveCoverView
import com.bridalix.x.live.ui.status.MXLiveDeleteView
import com.bridalix.x.live.ui.status.MXLiveErrorView
import com.bridalix.x.live.ui.status.MXLiveLoadingView
import com.bridalix.x.live.ui.status.MXLiveSuspendView
import com.tencent.rtmp.TXVodPlayer

/**
 *
 * <p>Description: 播放器主视图 </p>
 *
 */
abstract class BaseVideoView
@JvmOverloads
constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), OnPlayListener {
    /**
     * 播放地址
     */
    var playbackUrl: String? = null
    /**
     * //总长
     */
    var playDuration = 0
    /**
     * //缓存长度  ， 时时长
     */
    var playableDuration = 0
    /**
     * //视频播放位置
     */
    var playProcess = 0
    /**
     * 播放器
     */
    var videoPlayer: TXVodPlayer? = null
    /**
     * 当前播放状态
     */
    var playStatus = 0
    /**
     * 播放状态监听事件
     */
    var listener: OnLiveVideoListener? = null
    /**
     * 声音变化的监听器
     */
    var onVoiceStateListener: OnVoiceStateListener? = null
    /**
     * 控制先播放哪个
     */
    var playerSwitch = 0
    /**
     * 要设置的进度
     */
    var seekProgress = 0
    /**
     * 是否循环播放
     */
    var loopPlay = false
    /**
     * 网络变化监听器
     */
    open val networkChangeReceiver: NetworkChangeReceiver by lazy {
        NetworkChangeReceiver()
    }
    /**
     * 视频加载的view
     */
    internal open val loadingView: MXLiveLoadingView by lazy {
        MXLiveLoadingView(this.context)
    }
    /**
     * 视频结束页面
     */
    open val endView: View by lazy {
        // Built by the subclass on first read, then cached for later reads.
        createEndView()
    }
    /**
     * 暂停页面
     */
    open val suspendView: MXLiveSuspendView by lazy {
        MXLiveSuspendView(this.context)
    }
    /**
     * 请求失败页面
     */
    internal open val errorView: MXLiveErrorView by lazy {
        MXLiveErrorView(this.context).apply {
            // The retry button is wired once, when the error view is first built, and forwards to
            // onRetry.
            binding.btnRetry.setOnClickListener {
                onRetry()
            }
        }
    }
    /**
     * 删除界面
     */
    internal val deleteView: MXLiveDeleteView by lazy {
        MXLiveDeleteView(this.context).apply {
            binding.btnBack.setOnClickListener {
                // The back button closes the screen only when the view's context is an Activity.
                if (context is Activity) {
                    context.finish()
                }
            }
        }
    }
    /**
     * 背景图
     */
    internal val coverView: MXLiveCoverView by lazy {
        MXLiveCoverView(this.context)
    }
    /**
     * 是否静音, 默认true
     */
    var mute: Boolean = true
        set(value) {
            field = value
            // Runs on every assignment, even when the value does not change.
            onMuteChanged()
        }

    /**
     * 重试, 只有出错页面可用
     */
    open fun onRetry() {

    }

    /**
     * 数据变化时
     */
    open fun onMuteChanged() {

    }

    var screenProductInfo = LiveProductMarkInfo()

    /**
     * 创建一个可交互的页面
     */
    abstract fun createEndView(): View

    /**
     * 当前状态变化
     * @param status 变化后对状态
     */
    fun setStatus(@MXLivePlayStatus status: Int) {
        LoggerUtil.Companion.d("BaseVideoView", "setStatus=$status")
        // Codes map to 0 play, 1 stop, 2 pause, 101 loading, 102 error and 103 end. Any other
        // code, such as 3, is only logged.
        when (status) {
            0 -> {
                onPlay()
            }
            1 -> {
                onStop()
            }
            2 -> {
                onPause()
            }
            101 -> {
                onLoading()
            }
            102 -> {
                onError()
            }
            103 -> {
                onEnd()
            }
        }
    }

    open fun onEnd() {

    }

    open fun onError() {

    }

    open fun onStop() {
    }

    open fun onPause() {
    }

    open fun onPlay() {
    }

    open fun onLoading() {

    }

    companion object {
        /**
         * Shared by all instances; it holds only "rtmp".
         */
        val supportedProtocols = listOf("rtmp")
    }

}
