/*
 * Plays either a live stream through the LivePullModel player or a recorded replay through a
 * TXVodPlayer that is created fresh for each replay, and renders both into binding.videoView. Over
 * the video it shows status screens (loading, no network, suspend, end, deleted, cover) through
 * binding.statusView, keyed by numeric codes. The isReplay flag decides which player receives
 * mute, pause, resume and stop, so it has to match the player that is actually running.
 * attachActivity should run first: it registers the connectivity receiver, sets up the gift layout
 * and audioManager, and observes room init data. startPlayByLiveNo and startReplayByUrl get
 * details from MXLiveViewModel.startPlay2, then set up the barrage and lottery widgets and start
 * the matching player, whose listeners update the status screens and report to the
 * OnLiveVideoListener.
 */
package com.bridalix.x.live.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.bridalix.android.library.kit.util.FileHelper
import com.bridalix.android.library.kit.util.HardwareUtils
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.android.library.kit.util.networkchange.NetworkChangeReceiver
import com.bridalix.android.library.kit.util.networkchange.NetworkStatusEvent
import app.live.room.LiveRoomInitObserver
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.barrage.protocol.IMXBarrageViewModel
import com.bridalix.live.barrage.protocol.MXBarrageViewModelRouter
import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.stream.pull.LivePullListener
import com.bridalix.live.core.stream.pull.LivePullModel
import com.bridalix.live.core.stream.pull.LiveVodListener
import com.bridalix.live.lottery.lottery.LotteryEntranceLoopView
import com.bridalix.live.lottery.viewmodel.LiveLotteryEntranceVM
import com.bridalix.live.lottery.viewmodel.lottery.LiveLotteryDialogManager
import com.bridalix.live.uiwidget.atmosphere.gift.GiftViewManager
import com.bridalix.live.uiwidget.atmosphere.gift.GiftViewManagerAdapter
import com.bridalix.live.uiwidget.atmosphere.gift.PritefenGiftLayout
import com.bridalix.live.uiwidget.atmosphere.gift.callback.ForwardCallback
import com.bridalix.live.uiwidget.atmosphere.gift.viewmodel.LiveGiftViewModel
import com.bridalix.x.live.ui.databinding.XlivePlayerBinding
import com.bridalix.x.live.ui.entity.LiveProductMarkInfo
import com.bridalix.x.live.ui.helper.LiveMarkHelper
import com.bridalix.x.live.ui.status.MXLiveCoverView
import com.bridalix.x.live.ui.status.MXLiveDeleteView
import com.bridalix.x.live.ui.status.MXLiveErrorView
import com.bridalix.x.live.ui.status.MXLiveLoadingView
import com.bridalix.x.live.ui.status.MXLiveSuspendView
import com.bridalix.x.live.ui.widget.MXLiveEndView
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import io.reactivex.functions.Action

/**
 * 直播播放视图。
 * [liveNo]：直播编号；[viewModel]：直播业务视图模型。
 * **/
class MXLiveVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs, -1) {

    /**
     * Taken from the detail's rtmpUrl by both start methods. playCurrent treats an empty value as
     * "no details loaded yet" and fetches them again.
     */
    var url: String? = null //可播放链接【目前是rtmp/轮播的replay】，仅供直播播放。
    /**
     * Used by playCurrent as the replay source when isReplay is true.
     */
    var playbackUrl: String? = null //可播放链接【直播回放】，仅供视频播放。

    /**
     * Created on first use with pullListener attached. startLivePlay attaches the listener again
     * because stopPlay clears it on the live branch.
     */
    private val pullModel: LivePullModel by lazy {
        LivePullModel(context).apply {
            player.setPlayListener(pullListener)
        }
    }

    /**
     * Set only by startLivePlay and startReplay. It routes every player call, and pullListener
     * ignores live events while it is true.
     */
    var isReplay = false //是否回播。
    var isPreview = false //是否预告。
    /**
     * These three are reset to 0 at each startReplay and then refreshed from every onPlayProgress
     * bundle.
     */
    var playDuration = 0
    var playableDuration = 0
    var playProcess = 0

    val viewModel = MXLiveViewModel()
    /**
     * Set by both start methods and passed to the barrage, lottery and gift widgets.
     */
    var liveNo: String = ""
    /**
     * Set by attachActivity. While it is null, the start callbacks skip barrage and lottery setup.
     */
    var activity: FragmentActivity? = null

    /**
     * Each status view is built only the first time it is shown, then reused for every later
     * switch.
     */
    private val loadingView: MXLiveLoadingView by lazy {
        MXLiveLoadingView(context)
    }
    private val endView: MXLiveEndView by lazy {
        MXLiveEndView(context)
    }
    private val suspendView: MXLiveSuspendView by lazy {
        MXLiveSuspendView(context)
    }
    /**
     * The retry button goes through retry(), which checks the network before replaying.
     */
    private val errorView: MXLiveErrorView by lazy {
        MXLiveErrorView(context).apply {
            binding.btnRetry.setOnClickListener {
                retry()
            }
        }
    }
    /**
     * The back button finishes the host only when this view's context is an Activity; otherwise
     * the click does nothing.
     */
    private val deleteView: MXLiveDeleteView by lazy {
        MXLiveDeleteView(context).apply {
            binding.btnBack.setOnClickListener {
                if (context is Activity) {
                    context.finish()
                }
            }
        }
    }
    private val coverView: MXLiveCoverView by lazy {
        MXLiveCoverView(context)
    }

    /**
     * Created once by initLotteryView and reused on later detail loads.
     */
    var lotteryEntranceVM: LiveLotteryEntranceVM? = null
    var lotteryDialogMgr: LiveLotteryDialogManager? = null

    /**
     * The host must set this before details arrive, otherwise initBarrageView does nothing.
     */
    var barrageView: RecyclerView? = null
    var barrageViewModel: IMXBarrageViewModel? = null

    /**
     * The lottery widget is set up only when this view is set before details load.
     */
    var lotteryView: LotteryEntranceLoopView? = null
    var messageHandler: MXLiveMessageHandler? = null
    var detailEntity: LiveDetailEntity? = null

    /**
     * Must be set before attachActivity, which is the only place the gift adapter is built.
     */
    var giftlayout: PritefenGiftLayout? = null
    var giftViewModel: LiveGiftViewModel? = null
    /**
     * Read at forward time by the wrapper built in attachActivity, so it can be replaced after
     * attaching.
     */
    var forwardCallback: ForwardCallback? = null

    /**
     * The first access inflates xlive_player and attaches it to this layout.
     */
    val binding: XlivePlayerBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.xlive_player, this, true)
    }

    val muteCommentStatus: Boolean?
        get() = viewModel.playable.get()

    val muteCommentText: String?
        get() = viewModel.message.get()

    /**
     * Defaults to muted. Every assignment is pushed immediately to the system music stream and the
     * current player.
     */
    var isMute: Boolean = true
        set(value) {
            field = value
            applyMute()
        }

    /**
     * Mutes or unmutes STREAM_MUSIC for the whole device through audioManager, which is skipped
     * until attachActivity sets it, and also mutes the player that isReplay selects. The player
     * listeners call this again on first frame or ready, because a TXVodPlayer created after the
     * last assignment would not carry the mute state.
     */
    fun applyMute() {
        LoggerUtil.info("MXLiveVideoView", "setMute=$isMute")
        if (isMute) {
            audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, true)
        } else {
            audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
        // Before any replay has started, vodPlayer is null and the player-side mute is skipped.
        if (isReplay) {
            vodPlayer?.setMute(isMute)
        } else {
            pullModel.player.setMute(isMute)
        }
    }

    /**
     * Replaced by each startReplay and set back to null by stopPlay.
     */
    private var vodPlayer: TXVodPlayer? = null

    /**
     * Binds the view to a host activity and may be called again with another one. The receiver is
     * first unregistered from the previous activity; any exception there, such as when it was
     * never registered, is only printed. The receiver then gets its callback and context and seeds
     * its last network and Wi-Fi state from its own checks before being registered again.
     */
    @SuppressLint("WrongConstant")
    fun attachActivity(activity: FragmentActivity) {
        try {
            this.activity?.unregisterReceiver(this.networkChangeReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.activity = activity
        this.networkChangeReceiver.apply {
            this.callback = ValueCallback { onNetworkStatusEvent(it) }
            this.context = activity
            this.lastHasNetwork = hasNetwork()
            this.lastWifi = isWifi()
        }
        val intentFilter = IntentFilter()
        // Listens for connectivity broadcasts; changes come back through onNetworkStatusEvent.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        try {
            activity.registerReceiver(this.networkChangeReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On host destroy, the system music stream is unmuted and the receiver unregistered, so a
        // muted view does not leave the device muted.
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
                try {
                    activity.unregisterReceiver(this.networkChangeReceiver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        //礼物转发动效
        giftlayout?.let { layout ->
            val giftViewModel = LiveGiftViewModel(activity)
            LoggerUtil.info("MXLiveVideoView", "iniGiftView 转发动效初始化")
            //转发时取当前设置的回调
            val callback = object : ForwardCallback {
                override fun forwardActivity(activity: Context?, liveNo: String?, activityId: String?, activityProductId: String?) {
                    forwardCallback?.forwardActivity(activity, liveNo, activityId, activityProductId)
                }
            }
            giftViewModel.giftLayout = layout
            val giftViewManager = GiftViewManager()
            val hostActivity = giftViewModel.activity
            // The adapter is set only while the gift view model's activity is alive and not
            // finishing; otherwise the layout has no adapter.
            if (hostActivity != null && !hostActivity.isDestroyed && !hostActivity.isFinishing) {
                layout.setGiftAdapter(GiftViewManagerAdapter(giftViewManager, callback, hostActivity, liveNo))
            }
            this.giftViewModel = giftViewModel
        }
        // Observed with the activity's lifecycle, so updates stop when the host is destroyed.
        viewModel.roomInitData.observe(activity, LiveRoomInitObserver(this))
        // Assigned last, so any applyMute during the earlier steps only reached the player, not
        // the system stream.
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * In replay mode the player is paused only if it is playing and exists. In live mode the pull
     * player is paused unconditionally.
     */
    fun pausePlay() {
        if (isReplay) {
            LoggerUtil.info("MXLiveVideoView", "pausePlay, 回播")
            vodPlayer?.let {
                if (it.isPlaying) {
                    it.pause()
                }
            }
        } else {
            LoggerUtil.info("MXLiveVideoView", "pausePlay, 直播")
            pullModel.player.pause()
        }
    }

    fun resumePlay() {
        if (isReplay) {
            LoggerUtil.info("MXLiveVideoView", "resumePlay, 回播")
            vodPlayer?.resume()
        } else {
            LoggerUtil.info("MXLiveVideoView", "resumePlay, 直播")
            pullModel.player.resume()
        }
    }



    var audioManager: AudioManager? = null

    /**
     * Requests details with both flags false and empty target URL and image, which leads to the
     * live or full-playback callback. onSingleReplay is ignored here, and onEnd runs only when
     * replay is forbidden.
     */
    fun startPlayByLiveNo(liveNo: String, onEnd: Action?) {
        LoggerUtil.info("MXLiveVideoView", "startPlayByLiveNo, liveNo=$liveNo")
        this.liveNo = liveNo
        viewModel.startPlay2(liveNo, false, false, "", "", object : MXLiveViewModel.OnStartPlayCallback {
            // Live starts only when the detail has an rtmpUrl. Without one, nothing plays and the
            // current status screen stays.
            override fun onLiveReady(detail: LiveDetailEntity) {
                detailEntity = detail
                activity?.let {
                    initBarrageView(it, detail)
                    initLotteryView(it, detail)
                }
                // The mark helper is started even if no stream URL was found.
                detail.pullStreamUrl?.rtmpUrl?.let {
                    url = it
                    startLivePlay(it)
                }
                //播放点赞
                LiveMarkHelper.liveViewMark.start2(detailEntity,screenProductInfo)
            }

            override fun onSingleReplay(detail: LiveDetailEntity, replayUrl: String?, defaultImage: String?) {
            }

            // url is stored even though it is not played. This keeps playCurrent from fetching
            // again and lets it replay playbackUrl instead. An empty replayUrl starts nothing.
            override fun onPlaybackReady(detail: LiveDetailEntity, replayUrl: String) {
                detailEntity = detail
                activity?.let {
                    initBarrageView(it, detail)
                    initLotteryView(it, detail)
                }
                detail.pullStreamUrl?.rtmpUrl?.let {
                    url = it
                }
                if (replayUrl.isNotEmpty()) {
                    this@MXLiveVideoView.playbackUrl = replayUrl
                    startReplay(replayUrl)
                }
                //播放点赞
                LiveMarkHelper.liveViewMark.start2(detailEntity,screenProductInfo)
            }

            override fun onReplayForbidden() {
                onEnd?.run()
            }

            // Only a toast is shown; the player and status screens are left as they were.
            override fun onError(e: Throwable) {
                ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            }
        })
    }

    /**
     * Switches to the live player. It returns false when startPlay gives a non-zero code, and in
     * that case the loading screen stays up. When wholeReplay is true, the barrage is hidden even
     * for live playback.
     */
    fun startLivePlay(url: String): Boolean {
        prePlayIsReplay = false
        if (wholeReplay) {
            setBarrageVisible(false)
        } else {
            setBarrageVisible(true)
        }
        showLoadingView()
        // Must run before isReplay is cleared, because stopPlay uses the old flag to stop
        // whichever player was running.
        stopPlay()
        LoggerUtil.info("MXLiveVideoView", "startLiveReplay, 直播! url=${url}")
        isReplay = false
        // The listener is attached again because stopPlay cleared it. The player view is rebound
        // because stopPlay destroyed the video view's rendering.
        pullModel.player.apply {
            setPlayListener(pullListener)
            resumeLive()
            setPlayerView(binding.videoView)
        }
        val code = pullModel.player.startPlay(url, 0)
        if (code != 0) {
            LoggerUtil.error("MXLiveVideoView", "startPlay, failed! code=${code}")
            return false
        }
        return true
    }
    /**
     * Switches to a new TXVodPlayer. A null or blank url stops playback, keeps replay mode and
     * shows the cover (status 104), returning false. When defaultImage is null, the cover keeps
     * its previous image. Unlike startLivePlay, it never makes the barrage visible again.
     */
    @JvmOverloads
    fun startReplay(url: String?, defaultImage: String? = null): Boolean {
        LoggerUtil.info("MXLiveVideoView", "startReplay, 回播! url=${url}")
        prePlayIsReplay = true
        if (wholeReplay) {
            setBarrageVisible(false)
        }
        if (url.isNullOrBlank()) {
            //无回放链接时显示封面
            stopPlay()
            isReplay = true
            LoggerUtil.info("MXLiveVideoView", "showCoverView")
            if (defaultImage != null) {
                coverView.setDefaultCover(defaultImage)
            }
            binding.statusView.showStatus(104, coverView)
            return false
        }
        showLoadingView()
        stopPlay()
        isReplay = true
        if (TextUtils.isEmpty(url)) {
            LoggerUtil.error("MXLiveVideoView", "startPlay, url is null!")
            return false
        }
        // Progress is zeroed so listeners and the first-progress log start fresh for this replay.
        playDuration = 0
        playableDuration = 0
        playProcess = 0
        // A new player is created for each replay, bound to the video view, with render mode 0 and
        // hardware decoding.
        vodPlayer = TXVodPlayer(this.context).apply {
            setPlayerView(binding.videoView)
            setRenderMode(0)
            enableHardwareDecode(true)
            val config = TXVodPlayConfig().apply {
                val context = this@MXLiveVideoView.context
                //优先使用外部缓存目录，不可用时使用内部缓存目录
                if (TextUtils.isEmpty(FileHelper.cachePath)) {
                    val externalCacheDir = ContextCompat.getExternalCacheDirs(context).firstOrNull()
                        ?.takeIf { it.exists() && it.isDirectory }
                    val absolutePath = (externalCacheDir ?: context.cacheDir).absolutePath
                    val separator = FileHelper.separator
                    if (!absolutePath.endsWith(separator)) {
                        FileHelper.cachePath = absolutePath + separator
                    }
                }
                setCacheFolderPath(FileHelper.cachePath + "videoCache")
                // At most 10 items are kept in the video cache folder.
                setMaxCacheItems(10)
            }
            setConfig(config)
            // The listener is set before startPlay so the first events are not missed. The method
            // returns true without checking startPlay's result.
            setVodListener(vodListener)
            startPlay(url)
        }
        return true
    }

    /**
     * Code 0 clears the status, 1 shows loading, 2 shows no network, 101 suspend, 102 end and 103
     * deleted. Any other code is only logged. Code 104 (cover) is set only by startReplay.
     */
    fun setStatus(status: Int) {
        LoggerUtil.info("MXLiveVideoView", "setStatus=$status")
        when (status) {
            0 -> {
                showSucceed()
            }
            1 -> {
                showLoadingView()
            }
            2 -> {
                showNoNetWorkView()
            }
            101 -> {
                LoggerUtil.info("MXLiveVideoView", "showCustomView")
                binding.statusView.showStatus(101, suspendView)
            }
            102 -> {
                showEndView()
            }
            103 -> {
                LoggerUtil.info("MXLiveVideoView", "showDeleteView")
                binding.statusView.showStatus(103, deleteView)
            }
        }
    }

    /**
     * Stops whichever player isReplay names. In live mode the listener is cleared first so no late
     * events arrive, and any exception from stopPlay is logged and treated as code -1. Both
     * branches then tear down the video view rendering and drop the TXVodPlayer.
     */
    fun stopPlay() {
        if (isReplay) {
            LoggerUtil.info("MXLiveVideoView", "stopPlay, 回播！")
            val code = vodPlayer?.stopPlay(true)
            if (code != 0) {
                LoggerUtil.error("MXLiveVideoView", "stopPlay, failed！code=$code")
            }
        } else {
            LoggerUtil.info("MXLiveVideoView", "stopPlay, 直播！")
            pullModel.player.setPlayListener(null)
            val code = try {
                pullModel.player.stopPlay(true)
            } catch (e: Exception) {
                LoggerUtil.error("LivePullModel", "stopPlay, error!", e)
                -1
            }
            if (code != 0) {
                LoggerUtil.error("MXLiveVideoView", "stopPlay, failed！code=$code")
            }
        }
        binding.videoView.onDestroy()
        // The system stream is unmuted on every stop while isMute stays unchanged. The next first
        // frame or ready event applies the mute again.
        audioManager?.setStreamMute(AudioManager.STREAM_MUSIC, false)
        vodPlayer?.setVodListener(null)
        vodPlayer = null
        LoggerUtil.info("MXLiveVideoView", "--------------------------------------------------------------")
    }

    /**
     * 初始化弹幕视图。
     * [activity]：所在页面；[detail]：直播信息；
     * **/
    private fun initBarrageView(activity: FragmentActivity, detail: LiveDetailEntity) {
        // The field is copied to a local for the null check. Each call builds a new barrage view
        // model through the router and replaces the field, which becomes null if open() returns
        // none.
        val barrageView = barrageView
        if (barrageView != null) {
            val barrageViewModel = MXBarrageViewModelRouter.Builder().build().open()
            if (barrageViewModel != null) {
                LoggerUtil.info("MXLiveVideoView", "initBarrageView 弹幕初始化")
                barrageViewModel.init5(activity, barrageView, liveNo, messageHandler)
                barrageViewModel.setLiveDetail(detail)
            }
            this.barrageViewModel = barrageViewModel
        }
    }

    /**
     * 初始化抽奖挂件。
     * [activity]：所在页面；[detail]：直播信息；
     * **/
    private fun initLotteryView(activity: FragmentActivity, detail: LiveDetailEntity) {
        // Does nothing without lotteryView. The view model is created only once. The dialog
        // manager is created only when _isAnchor is false for AppSettings.userId, so anchors get a
        // view model with a null manager. The lottery list is reloaded on every call.
        lotteryView?.run {
            val vm = lotteryEntranceVM
            if (vm == null) {
                if(!detail._isAnchor(AppSettings.userId) && lotteryDialogMgr == null) {
                    lotteryDialogMgr = LiveLotteryDialogManager(activity, messageHandler)
                }
                LoggerUtil.info("MXLiveVideoView", "initLotteryView 抽奖初始化")
                lotteryEntranceVM = LiveLotteryEntranceVM(this, lotteryDialogMgr, detail)
            }
            lotteryEntranceVM?.loadLotteryList(liveNo)
        }
    }

    fun setBarrageVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden barrage takes no layout space.
        barrageView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 播放结束的状态。
     * **/
    fun showEndView() {
        LoggerUtil.info("MXLiveVideoView", "showEndView")
        // Uses code 102, the same code that setStatus maps to this view.
        binding.statusView.showStatus(102, endView)
    }

    /**
     * 加载中的状态。
     * **/
    fun showLoadingView() {
        LoggerUtil.info("MXLiveVideoView", "showLoadingView")
        // Code 1 is the loading code that setStatus also uses.
        binding.statusView.switchToView(1, loadingView)
    }

    /**
     * 无网络的状态。
     * **/
    fun showNoNetWorkView() {
        LoggerUtil.info("MXLiveVideoView", "showNoNetWorkView")
        // onNetworkStatusEvent treats status 2 as this no-network state when deciding to resume.
        binding.statusView.showNoNetworkView(errorView)
    }

    fun showSucceed() {
        LoggerUtil.info("MXLiveVideoView", "showSucceed")
        binding.statusView.clearStatus()
    }

    /**
     * Triggered only by the error view's retry button. If the network is up, it shows loading and
     * calls playCurrent; otherwise it only shows a toast and the error view stays.
     */
    private fun retry() {
        LoggerUtil.info("MXLiveVideoView", "retry")
        val context = context
        if (HardwareUtils.isNetworkAvailable(context)) {
            //设置加载中
            binding.statusView.switchToView(1, loadingView)
            playCurrent()
        } else {
            //显示无网络
            ToastUtils.getInstance().showToastRes(R.string.xlive_business_check)
        }
    }

    /**
     * 播放当前。
     * **/
    fun playCurrent() {
        // An empty url means details were never loaded, so everything is fetched again with no
        // onEnd action. Otherwise the replay source is used in replay mode, skipped when
        // playbackUrl is null, and the live url is used in live mode.
        if (url.isNullOrEmpty()) {
            startPlayByLiveNo(liveNo, null)
        } else if (isReplay) {
            playbackUrl?.let { playbackUrl ->
                startReplay(playbackUrl)
            }
        } else {
            url?.let { url ->
                startLivePlay(url)
            }
        }
    }

    /**
     * [prePlayIsReplay] 上一次是否是回放
     * */
    var prePlayIsReplay = false

    /**
     * 直播 以及 全程回放的点赞
     * */
    var screenProductInfo: LiveProductMarkInfo = LiveProductMarkInfo()

    /**
     * [wholeReplay] 是否全程回放
     * */
    var wholeReplay: Boolean = false

    /**
     * The callback and context are set in attachActivity; there is no registration before that
     * call.
     */
    private val networkChangeReceiver: NetworkChangeReceiver by lazy {
        NetworkChangeReceiver()
    }

    /**
     * The Boolean passed to the callbacks is true for replay (TXVodPlayer) events and false for
     * live events.
     */
    var listener: OnLiveVideoListener? = null

    /**
     * Playback restarts on reconnect only if the no-network screen (status 2) is showing. A
     * cellular hint is shown on every successful non-Wi-Fi event. Losing the network shows the
     * error view without stopping the player.
     */
    private fun onNetworkStatusEvent(event: NetworkStatusEvent) {
        LoggerUtil.info("MXLiveVideoView", "onNetworkStatusEvent, succeed=${event.succeed}")
        if (event.succeed) {
            if (binding.statusView.status == 2) {
                //取消无网络
                binding.statusView.switchToView(1, loadingView)
                playCurrent()
            }
            if (!event.isWifi) {
                ToastUtils.getInstance().showToastRes(R.string.xlive_network_gprs_hint)
            }
        } else {
            //显示无网络
            binding.statusView.showNoNetworkView(errorView)
        }
    }

    /**
     * When isChange is true, the shared mark is restarted with marking on and active off. The
     * product ID and status are then copied into the shared screenProductInfo.
     */
    fun setMarkProductInfo(isChange:Boolean, productInfo: LiveProductMarkInfo){
        LoggerUtil.info("MXLiveVideoView","setMarkProductInfo,isChange=$isChange,productInfo=$productInfo")
        if (isChange) {
            LiveMarkHelper.liveViewMark.let {
                it.marking = true
                it.active = false
                LoggerUtil.info("MXLiveMark", "change...")
                it.startMark(it.active, true, true)
            }
        }
        screenProductInfo.productId = productInfo.productId
        screenProductInfo.liveProductStatus = productInfo.liveProductStatus
    }

    /**
     * Passes the singleReplay flag and the target URL and image to the view model. Only
     * onSingleReplay acts here; the live and playback callbacks are ignored.
     */
    fun startReplayByUrl(liveNo: String, singleReplay: Boolean, targetReplayUrl: String?, defaultImage: String?, onEnd: Action?) {
        LoggerUtil.info("MXLiveVideoView", "startReplayByUrl, liveNo=$liveNo, targetReplayUrl=$targetReplayUrl ,defaultImage=$defaultImage")
        this.liveNo = liveNo
        viewModel.startPlay2(liveNo, false, singleReplay, targetReplayUrl, defaultImage, object : MXLiveViewModel.OnStartPlayCallback {
            override fun onLiveReady(detail: LiveDetailEntity) {
            }

            override fun onSingleReplay(detail: LiveDetailEntity, replayUrl: String?, defaultImage: String?) {
                detailEntity = detail
                activity?.let {
                    initBarrageView(it, detail)
                    initLotteryView(it, detail)
                }
                detail.pullStreamUrl?.rtmpUrl?.let {
                    url = it
                }
                // replayUrl may be null, in which case startReplay shows the cover with
                // defaultImage.
                this@MXLiveVideoView.playbackUrl = replayUrl
                startReplay(replayUrl, defaultImage)
                //播放点赞
                LiveMarkHelper.liveViewMark.start2(detailEntity,screenProductInfo)
            }

            override fun onPlaybackReady(detail: LiveDetailEntity, replayUrl: String) {
            }

            override fun onReplayForbidden() {
                onEnd?.run()
            }

            override fun onError(e: Throwable) {
                ToastUtils.getInstance().showToast(e.message, ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            }
        })
    }

    //<editor-fold defaultstate="collapsed" desc="轮播播放">
    private val vodListener = object : LiveVodListener() {
        // true marks this as a replay event for the listener.
        override fun onVideoPlayStart(params: Bundle) {
            LoggerUtil.info("MXLiveVideoView", "onPlayBegin")
            LoggerUtil.info("LiveVodListener", "视频播放开始")
            listener?.onPlayBegin(true)
        }

        // Mute is applied again because this TXVodPlayer is new, then the status screen is
        // cleared. Exceptions from the listener are only printed.
        override fun onPlayReady(params: Bundle) {
            LoggerUtil.info("LiveVodListener", "播放已就绪")
            try {
                LoggerUtil.info("MXLiveVideoView", "onVodPlayPrepared")
                applyMute()
                listener?.onPrepared()
                showSucceed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Unlike live playback, a replay disconnect only notifies the listener and leaves the
        // status screen unchanged.
        override fun onNetworkDisconnect(params: Bundle) {
            super.onNetworkDisconnect(params)
            LoggerUtil.info("MXLiveVideoView", "onPlayEnd")
            listener?.onPlayStop(true)
        }

        // Only the listener hears about the end; no end view is shown for replays.
        override fun onPlayEnd(params: Bundle) {
            super.onPlayEnd(params)
            LoggerUtil.info("MXLiveVideoView", "onPlayEnd")
            listener?.onPlayEnd(true)
        }

        @SuppressLint("LogNotTimber")
        override fun onPlayProgress(params: Bundle) {
            // Logs only while playDuration is still 0, which means the first progress event after
            // startReplay.
            if (playDuration == 0) {
                LoggerUtil.info("LiveVodListener", "onPlayProgress")
            }
            playDuration = params.getInt("EVT_PLAY_DURATION")
            playableDuration = params.getInt("EVT_PLAYABLE_DURATION")
            playProcess = params.getInt("EVT_PLAY_PROGRESS")
            listener?.onPlayProgress(playDuration, playableDuration, playProcess)
        }
    }
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="直播播放">
    private val pullListener = object : LivePullListener() {
        // Live events are dropped while isReplay is true, so a late pull callback cannot replace
        // the replay's status screen.
        override fun onNetworkDisconnect(params: Bundle) {
            super.onNetworkDisconnect(params)
            if (!isReplay) {
                LoggerUtil.info("MXLiveVideoView", "onNetDisconnect")
                showNoNetWorkView()
                listener?.onPlayStop(false)
            }
        }

        // Live end shows the end view (102) and reports it with false.
        override fun onPlayEnd(params: Bundle) {
            super.onPlayEnd(params)
            if (!isReplay) {
                LoggerUtil.info("MXLiveVideoView", "onPlayEnd")
                showEndView()
                listener?.onPlayEnd(false)
            }
        }

        // Mute is applied regardless of mode, but the status screen is cleared and onPlayBegin is
        // reported only for live playback.
        override fun onFirstFrame(params: Bundle) {
            super.onFirstFrame(params)
            applyMute()
            if (!isReplay) {
                LoggerUtil.info("MXLiveVideoView", "onRcvFirstIFrame")
                showSucceed()
                listener?.onPlayBegin(false)
            }
        }
    }
    //</editor-fold>
    companion object {

        val supportedProtocols = listOf("rtmp")
    }
}
