/*
 * Holds the LiveData state for a replay video screen and drives one bound MXReplayVideoView.
 * bindVideoView must run first: until then videoView is null, so seekTo and the app-status
 * callback do nothing. After binding, the callback resumes or pauses the view as MXApp reports app
 * status changes. ConferenceInfoObserver fills conferenceInfo and conferenceLoaded from the
 * network result.
 */
package com.bridalix.x.home.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bridalix.arch.basic.AppStatusCallback
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.main.entity.LiveConferenceInfo
import com.bridalix.x.live.ui.MXReplayVideoView

class OneToMultiViewModel : MXViewModel() {

    companion object {
        const val TAG = "OneToMultiViewModel"
    }

    private var videoView: MXReplayVideoView? = null

    var conferenceInfo = MutableLiveData<LiveConferenceInfo>()//实况直播间信息

    var isLoading = MutableLiveData<Boolean>(false)       //是否正在加载视频

    var isError = MutableLiveData<Boolean>(false)       //播放状态是否异常

    var isVisible = MutableLiveData<Boolean>(true)

    val isEnabled = MutableLiveData<Boolean>(true) //是否可拖动

    val currentProgress = MutableLiveData<Int>(0)  //当前进度值

    var totalDuration = MutableLiveData<Int>(0)

    var playPosition = MutableLiveData<Int>(0)     //拖动到相应位置

    var conferenceLoaded = MutableLiveData<Boolean>(false)

    var videoTag: String? = ""

    /**
     * Keeps the view for later calls, sets videoTag from the view's hash code, and passes
     * appStatusCallback to MXApp.f; a second call replaces the view and passes the same callback
     * object again.
     */
    fun bindVideoView(txVideoView: MXReplayVideoView) {
        videoView = txVideoView
        videoTag = txVideoView.hashCode().toString()
        MXApp.f(appStatusCallback)
    }

    fun seekTo(progress: Int) {
        LoggerUtil.e(TAG, "seekProgress --->$progress")
        // The safe call makes a seek before binding a silent no-op.
        videoView?.seek(progress)
    }

    private val appStatusCallback: AppStatusCallback = object : AppStatusCallback {
        override fun a() {
        }

        override fun b() {
        }

        // Only e and f act: e resumes the bound view and f pauses it, while a and b are empty.
        override fun e() {
            videoView?.resumePlay()
        }

        override fun f() {
            videoView?.pausePlay()
        }
    }
}
