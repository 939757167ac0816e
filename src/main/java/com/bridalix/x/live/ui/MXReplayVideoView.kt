/*
 * Plays a recorded video in this view with TXVodPlayer and switches the overlay in
 * binding.statusView to match player events. startReplay stores the URL, tears down any old player
 * through stopPlay, then builds, configures and starts a new TXVodPlayer. vodListener passes
 * prepared, progress, end and disconnect callbacks to the inherited listener and updates
 * playStatus. The autoPlay logs name the playStatus values: 0 stopped, 1 playing, 2 paused, 3
 * network failure. playStatus, playbackUrl, the progress fields and videoPlayer are inherited
 * state that every method here reads or writes, and PlayEvents can also pause, resume or mute the
 * view.
 */
package com.bridalix.x.live.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.bridalix.android.library.kit.util.FileHelper
import com.bridalix.android.library.kit.util.HardwareUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.core.stream.pull.LiveVodListener
import com.bridalix.x.live.ui.databinding.XliveReplayPlayerBinding
import com.bridalix.x.live.ui.event.PlayEvent
import com.bridalix.x.live.ui.status.MXSinglePlayEndView
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer

/**
 * 回播，视频播放
 */
class MXReplayVideoView  @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null
) : BaseVideoView(context, attrs, -1) {

    companion object {
        /**
         * The zero baseline that progress values from the player are compared against.
         */
        const val INITIAL_VALUE = 0
    }

    var activity: FragmentActivity? = null

    /**
     * Inflated on first access and attached to this view as its parent, so the layout exists only
     * once binding is first touched.
     */
    val binding: XliveReplayPlayerBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.xlive_replay_player, this, true)
    }

    /**
     * 播放事件监听器
     */
    private val vodListener = object : LiveVodListener() {

        override fun onPlayReady(params: Bundle) {
            super.onPlayReady(params)
            // Reapplies the current mute flag to the new player, notifies the listener, shows the
            // content, and sets playerSwitch to 1, which seek checks later; any exception is
            // printed and swallowed.
            try {
                LoggerUtil.i("LiveVodListener", "onVodPlayPrepared")
                onMuteChanged()
                listener?.onPrepared()
                onPlay()
                playerSwitch = 1
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onNetworkDisconnect(params: Bundle) {
            super.onNetworkDisconnect(params)
            LoggerUtil.i("LiveVodListener", "onNetDisconnect")
            // Status 3 is the network-failure state, which autoPlay still treats as restartable.
            playStatus = 3
            listener?.onPlayStop(true)
        }

        override fun onVideoPlayStart(params: Bundle) {
            LoggerUtil.i("LiveVodListener", "onPlayBegin")
            super.onVideoPlayStart(params)
            listener?.onPlayBegin(true)
        }

        override fun onPlayProgress(params: Bundle) {
            params.run {
                // Logs whenever playDuration is still 0, such as right after startReplay resets
                // it.
                if (playDuration == INITIAL_VALUE) {
                    LoggerUtil.i("LiveVodListener", "onPlayProgress")
                }
                playDuration = params.getInt("EVT_PLAY_DURATION")
                // playDuration is always overwritten, but playable duration and progress change
                // only when the new value is above zero. A 0 arriving after 30 therefore keeps 30.
                params.getInt("EVT_PLAYABLE_DURATION").takeIf { it > INITIAL_VALUE }
                        ?.let { newValue -> playableDuration = newValue }
                params.getInt("EVT_PLAY_PROGRESS").takeIf { it > INITIAL_VALUE }
                        ?.let { newValue -> playProcess = newValue }
                listener?.onPlayProgress(playDuration, playableDuration, playProcess)
            }
        }

        override fun onPlayEnd(params: Bundle) {
            super.onPlayEnd(params)
            LoggerUtil.i("LiveVodListener", "onPlayEnd")
            listener?.onPlayEnd(true)
        }

    }

    override fun onMuteChanged() {
        LoggerUtil.i("MXReplayVideoView", "setMute=$mute")
        videoPlayer?.setMute(mute)
    }

    override fun onPlayEvent(event: PlayEvent?) {
        LoggerUtil.i("MXReplayVideoView", "接收到Event事件:$event,当前的id:${hashCode()}")
        event ?: return
        // Events whose message equals this view's hashCode string are ignored entirely.
        if (hashCode().toString() != event.message) {
            if ("isMute" == event.source) {
                // A null enabled defaults to muted, and the new state is applied to the player and
                // reported to the voice listener.
                mute = event.enabled ?: true
                onMuteChanged()
                onVoiceStateListener?.onVoiceStateChanged(mute)
            }
            // Code 2 pauses and code 1 resumes; other codes do nothing.
            when (event.code) {
                2 -> {
                    LoggerUtil.i("MXReplayVideoView", "接收到Event--->暂停")
                    pausePlay()
                }
                1 -> {
                    LoggerUtil.i("MXReplayVideoView", "接收到Event--->恢复播放")
                    resumePlay()
                }
            }
        }
    }

    fun autoPlay() {
        // Any status outside 0 to 3 returns at once. A prepared player that is playing or paused
        // goes on from where it is, with the status overlay cleared; otherwise playback restarts
        // from playbackUrl, and nothing happens if no URL was stored.
        when (playStatus) {
            0 -> LoggerUtil.i("MXReplayVideoView", "startAutoPlay--Stop, 播放！")
            1 -> LoggerUtil.i("MXReplayVideoView", "startAutoPlay--Playing, 当前正在播放！")
            2 -> LoggerUtil.i("MXReplayVideoView", "startAutoPlay-Pause, 恢复播放！")
            3 -> LoggerUtil.i("MXReplayVideoView", "startAutoPlay--NET_FAIL, 恢复播放！")
            else -> return
        }
        if ((playStatus == 1 || playStatus == 2) && playerSwitch == 1) {
            resumePlay()
            onPlay()
            return
        }
        playbackUrl?.let {
            startReplay(it)
        }
    }

    /**
     * 开始播放
     */
    @JvmOverloads
    fun startReplay(url: String?, defaultImage: String? = null): Boolean {
        // The URL is saved before validation, so a blank one is stored too, and autoPlay and seek
        // reuse whatever was saved.
        LoggerUtil.i("MXReplayVideoView", "startReplay, 回播! url=$url")
        // 保存回播Url
        playbackUrl = url
        // A null or blank URL stops playback, optionally sets the cover image, shows coverView
        // with status 104 and returns false.
        if (url.isNullOrBlank()) {
            // 停止回播
            stopPlay()
            LoggerUtil.i("MXReplayVideoView", "showCoverView")
            if (defaultImage != null) {
                coverView.setDefaultCover(defaultImage)
            }
            binding.statusView.showStatus(104, coverView)
            return false
        } else {
            // The loading view is shown before the old player is torn down. The progress fields
            // are then zeroed so stale values never reach the new session.
            onStop()
            // 首先停止播放
            stopPlay()
            if (TextUtils.isEmpty(url)) {
                LoggerUtil.e("MXReplayVideoView", "startReplay, url is null!")
                return false
            }
            // 进度置零
            playDuration = 0
            playableDuration = 0
            playProcess = 0
            // 新建视频播放引擎
            val videoPlayer = TXVodPlayer(context)
            videoPlayer.setPlayerView(binding.videoView)
            //设置播放器渲染模式
            videoPlayer.setRenderMode(0)
            // 设置播放器解码模式
            videoPlayer.enableHardwareDecode(true)

            // 创建config对象
            val vodPlayConfig = TXVodPlayConfig()
            // 设置缓存目录,最多缓存10个文件
            vodPlayConfig.setCacheFolderPath("${FileHelper.getCachePath(context)}videoCache")
            // The cache keeps at most 10 items in the videoCache folder under the app cache path,
            // and a failed connection is retried once.
            vodPlayConfig.setMaxCacheItems(10)
            vodPlayConfig.setConnectRetryCount(1)

            videoPlayer.setConfig(vodPlayConfig)
            // 添加播放事件监听器
            videoPlayer.setVodListener(vodListener)
            // 设置循环播放
            videoPlayer.setLoop(loopPlay)
            // 开始播放
            videoPlayer.startPlay(url)
            // 设置播放器状态
            playStatus = 1
            // 保存播放器
            this.videoPlayer = videoPlayer
            // By this point the new player has been started and stored in videoPlayer, replacing
            // the reference that stopPlay cleared.
            return true
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        LoggerUtil.i("MXReplayVideoView", "stopPlay, 回播！")
        val stopCode = videoPlayer?.stopPlay(true)
        // A null code (no player) or a nonzero code is only logged, and teardown continues either
        // way.
        if (stopCode == null || stopCode != 0) {
            LoggerUtil.e("MXReplayVideoView", "stopPlay, failed！code=$stopCode")
        }
        // 释放资源
        binding.videoView.onDestroy()
        // 移除播放事件监听器
        videoPlayer?.setVodListener(null)
        // The listener was detached just above, so the discarded player no longer calls
        // vodListener. Status 0 then lets autoPlay start again.
        videoPlayer = null

        playerSwitch = 0
        playStatus = 0
        LoggerUtil.i("MXReplayVideoView", "--------------------------------------------------------------")
    }

    override fun onRetry() {
        LoggerUtil.i("MXReplayVideoView", "retry")
        // With no network only a toast appears. Otherwise the loading view is shown and autoPlay
        // goes on with a prepared player or restarts from the stored URL.
        if (HardwareUtils.isNetworkConnected(context).not()) {
            ToastUtils.getInstance().showToastRes(R.string.xlive_business_check)
        } else {
            binding.statusView.switchToView(1, loadingView)
            autoPlay()
        }
    }

    override fun createEndView(): View {
        return MXSinglePlayEndView(context)
    }

    override fun onEnd() {
        LoggerUtil.i("MXReplayVideoView", "showDeleteView")
        binding.statusView.showStatus(103, deleteView)
    }

    override fun onError() {
        LoggerUtil.i("MXReplayVideoView", "showEndView")
        binding.statusView.showStatus(102, endView)
    }

    override fun onStop() {
        LoggerUtil.i("MXReplayVideoView", "showLoadingView")
        binding.statusView.switchToView(1, loadingView)
    }

    override fun onPause() {
        LoggerUtil.i("MXReplayVideoView", "showNoNetWorkView")
        binding.statusView.showNoNetworkView(errorView)
    }

    override fun onPlay() {
        LoggerUtil.i("MXReplayVideoView", "showSucceed")
        binding.statusView.clearStatus()
    }

    override fun onLoading() {
        LoggerUtil.i("MXReplayVideoView", "showCustomView")
        binding.statusView.showStatus(101, suspendView)
    }

    /**
     * 当前是否正在播放
     */
    val isPlayingNow: Boolean
        get() = videoPlayer?.isPlaying ?: false

    /**
     * 外部系统暂停
     */
    fun pausePlay() {
        LoggerUtil.i("MXReplayVideoView", "pausePlay, 回播")
        videoPlayer?.run {
            // pause is called only when the player reports playing, yet playStatus becomes 2 even
            // when there is no player.
            if (isPlaying) {
                pause()
            }
        }
        playStatus = 2
    }

    /**
     * 恢复播放
     */
    fun resumePlay() {
        LoggerUtil.i("MXReplayVideoView", "resumePlay, 回播")
        // resume is sent without checking the current state, and status becomes 1 even with no
        // player.
        videoPlayer?.resume()
        playStatus = 1
    }

    /**
     * 外部seek获取
     */
    fun seek(progress: Int) {
        LoggerUtil.i("MXReplayVideoView", "seek, progress=$progress，playerSwitch--->$playerSwitch," + "${videoPlayer?.isPlaying}")
        // Once a player has been prepared (playerSwitch 1), seeking while it is not playing first
        // restarts playbackUrl on the same player. It then seeks to progress, which is also kept
        // in seekProgress.
        if (playerSwitch == 1 && videoPlayer?.isPlaying == false) {
            LoggerUtil.i("MXReplayVideoView", "seek, 异常情况下，手动调用恢复播放....")
            videoPlayer?.startPlay(playbackUrl)
        }
        seekProgress = progress
        videoPlayer?.seek(progress)
    }

    /**
     * 设置是否循环播放
     */
    fun setLooperPlay(looper: Boolean) {
        // loopPlay is read only when startReplay creates a player, so a change affects the next
        // replay, not the current one.
        loopPlay = looper
    }

}
