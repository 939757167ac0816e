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
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.main.bussness.HomeModel
import com.bridalix.x.home.main.entity.LiveConferenceInfo
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.live.ui.MXReplayVideoView

class OneToMultiViewModel : MXViewModel() {

    companion object {
        const val TAG = "OneToMultiViewModel"
    }

    var videoView: MXReplayVideoView? = null

    var conferenceInfo = MutableLiveData<LiveConferenceInfo>()//实况直播间信息

    var isLoading = MutableLiveData<Boolean>(false)       //是否正在加载视频

    var isError = MutableLiveData<Boolean>(false)       //播放状态是否异常

    var isVisible = MutableLiveData<Boolean>(true)

    val isEnabled = MutableLiveData<Boolean>(true) //是否可拖动

    val currentProgress = MutableLiveData<Int>(0)  //当前进度值

    var totalDuration = MutableLiveData<Int>(0)

    var playPosition = MutableLiveData<Int>(0)     //拖动到相应位置

    val playableDuration = MutableLiveData<Int>(0)

    /** The list position of the product last clicked. */
    val position = MutableLiveData<Int>(-1)

    private var productList: List<ProductBean>? = null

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
        MXApp.registerCallback(appStatusCallback)
    }

    fun seekTo(progress: Int) {
        LoggerUtil.e(TAG, "seekProgress --->$progress")
        // The safe call makes a seek before binding a silent no-op.
        videoView?.seek(progress)
    }

    /**
     * Asks the gateway's query for the conference; ConferenceInfoObserver writes the outcome.
     */
    fun getConferenceInfo(conferenceId: String?) {
        val query = "query liveConferenceInfo(\$id: String) { liveConferenceInfo(id: \$id) { id name title subTitle videoUrl " +
                "list { productCode activityId serialNumber name logoUrl price linePrice contentType playSecond } } }"
        HomeModel.api.getConferenceInfo(MXBFFRequest(mutableMapOf("id" to conferenceId), query), "liveConferenceInfo")
            .compose(MXNetTransformer())
            .subscribe(ConferenceInfoObserver(this))
    }

    fun setProductList(list: List<ProductBean>?) {
        productList = list
    }

    /**
     * Starts the bound view on videoUrl, or on the loaded conference's video when none is given.
     */
    fun play(videoUrl: String? = null, conferenceId: String? = null) {
        LoggerUtil.i(TAG, "play, conferenceId=$conferenceId")
        videoView?.startReplay(videoUrl ?: conferenceInfo.value?.videoUrl)
    }

    /**
     * Called from the screen's onDestroy, as this view model is made directly and onCleared never
     * runs. Removes every registration bindVideoView made.
     */
    fun unbindVideoView() {
        synchronized(MXApp.callbacks) { MXApp.callbacks.removeAll { it === appStatusCallback } }
        videoView = null
    }

    private val appStatusCallback: AppStatusCallback = object : AppStatusCallback {
        // The app coming back resumes the bound view and going to the background pauses it.
        override fun onForeground() {
            videoView?.resumePlay()
        }

        override fun onBackground() {
            videoView?.pausePlay()
        }
    }
}
