/*
 * Plays one replay video next to a horizontal list of the products shown in it. Users can jump
 * playback to a product, scrub with a seek bar, and open a Flutter material panel or a material
 * publish dialog for the current product. doAfterView wires up the binding, player listener, seek
 * bar and list, then observes the view model's conference info; each result fills the list, passes
 * the products back to the view model and starts playback if the player is idle. The publishDialog
 * field is shared with PublishDialogCallback and the Flutter event listener, so at most one dialog
 * exists at a time.
 */
package com.bridalix.x.home.main.view

import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.android.library.kit.util.HardwareUtils
import com.bridalix.android.library.kit.util.callback.ValueCallback
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mvvm.MXActivity
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.flutter.runtime.protocol.IFlutterDialogFragment
import com.bridalix.flutter.runtime.protocol.router.MXFlutterDialogFragmentRouter
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.bridalix.x.event.protocol.XEvent
import com.bridalix.x.event.protocol.XEventListener
import com.bridalix.x.event.protocol.XEventServiceRouter
import com.bridalix.x.forward.protocol.interf.PageSource
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhActivityOneToMultiProductBinding
import com.bridalix.x.home.main.adapter.OneToMultiProductAdapter
import com.bridalix.x.home.main.entity.ProductBean
import com.bridalix.x.home.main.viewmodel.CommonEntityHelper
import com.bridalix.x.home.main.viewmodel.OneToMultiViewModel
import com.bridalix.x.home.utils.CommonUtil
import com.bridalix.x.home.widget.CenterLayoutManager
import com.bridalix.x.home.widget.status.HomeEmptyView
import com.bridalix.x.home.widget.status.HomeErrorView
import com.bridalix.x.home.widget.status.HomeLoadingView
import com.bridalix.x.live.ui.MXLiveServiceRouter
import com.bridalix.x.live.ui.OnLiveVideoListener
import com.bridalix.x.live.ui.helper.LiveMarkHelper
import java.util.UUID

@Route
@Page(name = "一播多品")
@Export
class OneToMultiProductActivity : MXActivity<XhActivityOneToMultiProductBinding, OneToMultiViewModel>() {

    /**
     * Created in doAfterView. The footer click and PublishDialogCallback read its current product
     * and position through safe calls, so they do nothing useful before then.
     */
    var adapter: OneToMultiProductAdapter? = null

    var layoutManager: CenterLayoutManager? = null

    /**
     * Non-null while the publish dialog is open. showPublishMaterialDialog returns early when it
     * is set, and closeMaterialPublishDialog and PublishDialogCallback.onDestroy reset it to null.
     */
    var publishDialog: DialogFragment? = null

    /**
     * Set once, when the first Flutter material fragment is created. Later product clicks post a
     * refresh event to that fragment instead of creating a new one.
     */
    var materialFragment: Fragment? = null

    /**
     * Route extra. If it is null or empty, doAfterView finishes the activity before any setup. It
     * is also passed as liveNo to the material fragment.
     */
    @Extra
    @JvmField
    var conferenceId: String? = null

    /**
     * Rebuilt as conference_ plus a random UUID on each doAfterView. It is handed to the adapter
     * and the material fragment as the page identifier.
     */
    var pageId: String = ""

    val loadingView: HomeLoadingView by lazy {
        HomeLoadingView(this).apply {
            setText(null)
        }
    }
    /**
     * Retry reloads conference info only when the device reports a network connection; otherwise
     * the tap is only logged. errorView follows the same rule.
     */
    val emptyView: HomeEmptyView by lazy {
        HomeEmptyView(this).apply {
            emptyBinding.tryAgainButton.setOnClickListener {
                LoggerUtil.i(TAG, "retry")
                if (HardwareUtils.isNetworkConnected(this@OneToMultiProductActivity)) {
                    loadConferenceInfo()
                }
            }
        }
    }

    val errorView: HomeErrorView by lazy {
        HomeErrorView(this).apply {
            noNetworkBinding.tryAgainButton.setOnClickListener {
                LoggerUtil.i(TAG, "retry")
                if (HardwareUtils.isNetworkConnected(this@OneToMultiProductActivity)) {
                    loadConferenceInfo()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.setStatusBarStyle(this, false, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xh_activity_one_to_multi_product)
        // Writes the shared companion state: 2 after creation, 4 after finish, 3 after destroy.
        activityState = 2
    }

    override fun doAfterView() {
        Rudolph.bind(this)
        pageId = "conference_${UUID.randomUUID()}"
        // 信息有误,
        if (StringUtils.isEmpty(conferenceId)) {
            // With no conferenceId, the user sees a short toast and the activity finishes before
            // any binding, listener or load is set up.
            LoggerUtil.i(TAG, "doAfterView 会场信息有误,conferenceId=${conferenceId}")
            ToastUtils.getInstance().showToast("信息有误~", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
            finish()
            return
        }
        // With a lifecycle owner, the layout's bindings to view model live data update only while
        // this activity is active.
        binding.setLifecycleOwner(this)
        viewModel.bindVideoView(binding.videoView)
        binding.setViewModel(viewModel)
        viewModel.bindVideoView(binding.videoView)
        LoggerUtil.i("MXReplayVideoView", "initViews")
        // Paired with detachReplayView in onDestroy.
        MXLiveServiceRouter.getService().attachReplayView(binding.videoView)
        binding.videoView.activity = this

        // Registered with an empty callback. onDestroy unregisters it and clears its callback and
        // context.
        binding.videoView.networkChangeReceiver.let {
            it.context = this
            it.callback = ValueCallback { }
            registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        // Mute follows the stored muteStatus setting, which defaults to muted. isLoading is posted
        // as the inverse, so with the default setting it is false.
        binding.videoView.mute = AppSettings.getBoolean("muteStatus", true)
        viewModel.isLoading.postValue(!AppSettings.getBoolean("muteStatus", true))
        // 最后一帧、播完后，循环播放
        binding.videoView.setLooperPlay(true)
        binding.videoView.listener = playListener
        // playListener and flutterEventListener are property initializers, so they already exist
        // when they are attached here.
        XEventServiceRouter.getService().addListener(flutterEventListener)
        binding.headerLayout.setOnClickListener {
            onBackPressed()
        }
        binding.footerLayout.setOnClickListener {
            val product = adapter?.selectProductBean ?: return@setOnClickListener
            // Calls the agree path directly with isAgree true, so the publish dialog opens for the
            // current product. Nothing happens when the adapter has no current product.
            PublishAgreeListener(this, product).onAgreeResult(true, 0)
        }
        binding.progressSeekBar.setOnSeekBarChangeListener(seekBarListener)
        adapter = OneToMultiProductAdapter(ArrayList()).apply {
            setHasStableIds(true)
        }
        layoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.productList.setLayoutManager(layoutManager)
        binding.productList.setAdapter(adapter)
        // Zeroing every animation duration makes list changes appear immediately.
        binding.productList.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        // A click seeks to the product's playSecond (0 when absent), stores the position in the
        // view model and shows or refreshes the material panel. An out-of-range position yields a
        // null item and is ignored.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = (binding.productList.adapter as? OneToMultiProductAdapter)?.data?.getOrNull(position)
            LoggerUtil.i(TAG, "clickProduct: $item")
            if (item != null) {
                viewModel.seekTo(item.playSecond ?: 0)
                viewModel.position.value = position
                // 显示商品素材
                showMaterialFragment(conferenceId, item)
            }
        }
        // Each loaded conference replaces the whole list and the view model's copy. Playback
        // starts from videoUrl only when the player is idle, so a reload does not restart a
        // playing video. A result without conference info only shows a toast.
        viewModel.conferenceInfo.observe(this) { data ->
            if (data != null) {
                LoggerUtil.i(TAG, "initData: conferenceInfo")
                binding.titleText.text = data.title
                var adapter = binding.productList.adapter as? OneToMultiProductAdapter
                adapter?.setSubTitleAnaTrackInfo("2", pageId)
                adapter?.setNewData(data.list)
                viewModel.setProductList(data.list)
                // 播放
                if (!binding.videoView.isPlayingNow) {
                    viewModel.play(data.videoUrl)
                }
            } else {
                ToastUtils.getInstance().showToast("信息有误~")
            }
        }
        loadConferenceInfo()
    }

    /**
     * Called by the first setup and by the empty and error retries; results arrive through the
     * conferenceInfo observer.
     */
    fun loadConferenceInfo() {
        viewModel.getConferenceInfo(conferenceId)
    }

    /**
     * Undoes doAfterView's setup. It clears the player listeners, detaches from the live service
     * and unregisters the network receiver, then releases the player and the mark helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityState = 3
        LoggerUtil.i(TAG, "onDestroy")
        val videoView = binding.videoView
        LoggerUtil.i("MXReplayVideoView", "destroy")
        if (videoView.activity != null) {
            LoggerUtil.i("MXReplayVideoView", "liveData -- removeObservers")
        }
        videoView.listener = null
        videoView.onVoiceStateListener = null
        MXLiveServiceRouter.getService().detachReplayView(videoView)
        XEventServiceRouter.getService().removeListener(flutterEventListener)
        viewModel.unbindVideoView()
        val networkChangeReceiver = videoView.networkChangeReceiver
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Any failure is printed, and the player is still released afterwards.
        try {
            unregisterReceiver(networkChangeReceiver)
            networkChangeReceiver.callback = null
            networkChangeReceiver.context = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        videoView.stopPlay()
        LiveMarkHelper.liveViewMark.clear()
    }

    override fun createViewModel(): OneToMultiViewModel = OneToMultiViewModel()

    override fun onPause() {
        super.onPause()

        // The screen may sleep while the activity is paused; onResume sets the keep-on flag again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 200 ms after resume, starts playback if the player is not playing.
        Handler().postDelayed({
            if (!binding.videoView.isPlayingNow) viewModel.play(conferenceId = conferenceId ?: "")
        }, 200)
    }

    /**
     * Looked up on the first seek bar touch.
     */
    private val audioManagerLazy by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * A single reusable runnable, so each drag update can cancel the pending seek by identity.
     */
    private val seekJob = SeekJob()

    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
            // Changes made by code are ignored, so progress pushed from playback never triggers a
            // seek. Each user change cancels the pending seek and reposts it 150 ms later. A drag
            // through 10, 20 and 40 therefore seeks once, to 40, after movement pauses for 150 ms.
            if (!fromUser) return
            bar.removeCallbacks(seekJob)
            seekJob.progress = progress
            bar.postDelayed(seekJob, 150)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // The music stream is muted for the whole drag and unmuted on release, whatever its
            // state was before the touch.
            audioManagerLazy.setStreamMute(AudioManager.STREAM_MUSIC, true)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            audioManagerLazy.setStreamMute(AudioManager.STREAM_MUSIC, false)
        }
    }

    /**
     * run reads progress when the post fires, not when it was posted, so the latest value wins.
     */
    inner class SeekJob : Runnable {
        var progress: Int = 0

        override fun run() {
            viewModel.seekTo(progress)
        }
    }

    private val playListener = object : OnLiveVideoListener {
        override fun onPrepared() {
            // A pending seekProgress on the view is applied by whichever of onPrepared and
            // onPlayBegin comes first. Resetting it to 0 stops the other callback from seeking
            // again.
            if (binding.videoView.seekProgress > 0) {
                LoggerUtil.i(TAG, "onPrepared----seekProgress >${binding.videoView.seekProgress}")
                viewModel.seekTo(binding.videoView.seekProgress)
                binding.videoView.seekProgress = 0
            }
        }

        override fun onPlayEnd(isReplay: Boolean) {
            LoggerUtil.i(TAG, "onPlayEnd")
        }

        override fun onPlayStop(isReplay: Boolean) {
        }

        override fun onPlayBegin(isReplay: Boolean) {
            // The view model is marked enabled once playback has actually begun.
            viewModel.isEnabled.value = true
            if (binding.videoView.seekProgress > 0) {
                LoggerUtil.i(TAG, "onPlayBegin----seekProgress >${binding.videoView.seekProgress}")
                viewModel.seekTo(binding.videoView.seekProgress)
                binding.videoView.seekProgress = 0
            }
        }

        override fun onPlayProgress(playDuration: Int, playableDuration: Int, playProcess: Int) {
            // The price layout is revealed on the first progress callback.
            if (binding.priceLayout.visibility == View.INVISIBLE) {
                binding.priceLayout.visibility = View.VISIBLE
            }

            // A non-positive playProcess is skipped once the time label has text, so a later 0
            // cannot reset the display. The very first 0 still fills both labels and the
            // durations. playPosition only ever takes positive values.
            if (playProcess <= 0 && binding.priceText.text.isNotEmpty()) {
                return
            }
            viewModel.totalDuration.value = playDuration
            if (playProcess > 0) {
                viewModel.playPosition.value = playProcess
            }
            viewModel.playableDuration.value = playableDuration

            binding.priceText.text = CommonUtil.formatTime(playProcess)
            binding.countText.text = CommonUtil.formatTime(playDuration)
        }
    }

    override fun finish() {
        super.finish()
        activityState = 4
    }


    /**
     * Claims only the close-publish-dialog event, returning true for it; every other event returns
     * false.
     */
    private val flutterEventListener = object : XEventListener {
        override fun onEvent(event: XEvent): Boolean {
            var response = false
            if (event.key == "event.material.closePublishDialog") {
                closeMaterialPublishDialog()
                response = true
            }
            return response
        }
    }

    companion object {
        private const val TAG = "OneToMultiProductActivity"

        /**
         * Shared by all instances of the activity and starts at 3.
         */
        @JvmField
        var activityState = 3
    }


    /**
     * The publishDialog guard means repeated taps show one dialog. The dialog is shown, and the
     * field set, only when the built fragment implements IFlutterDialogFragment. A failure while
     * building is logged and leaves the field null. isProduct is true only for contentType 1.
     */
    fun showPublishMaterialDialog(bean: ProductBean) {
        if (publishDialog != null) {
            return
        }
        LoggerUtil.i(TAG, "showMaterialPublishDialog")
        try {
            val builder = MXFlutterDialogFragmentRouter.Builder()
            builder.setUrl("xapp://flutter.bridalix.com/releaseMaterial")
            builder.setParams(
                mapOf(
                    "productId" to bean.productCode,
                    "activityId" to bean.activityId,
                    "isProduct" to (bean.contentType == 1),
                    "productCode" to bean.productCode,
                    "pageName" to PageSource.LIVE.pageName,
                    "liveProductStatus" to CommonEntityHelper.getLiveStatusText(bean)
                )
            )
            builder.setLayoutResourceId(R.layout.xh_dialog_publish_material)
            builder.setContainerViewId(R.id.content_container)
            builder.setWindowAnimations(R.style.xr_dialogWindowAnim)
            builder.setCanceledOnTouchOutside(true)
            val fragment = builder.build().open()
            if (fragment is IFlutterDialogFragment) {
                // This callback clears publishDialog and re-centres the list when the dialog is
                // destroyed.
                fragment.setCallback(PublishDialogCallback(this))
                fragment.getDialogFragment().setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                val dialogFragment = fragment.getDialogFragment()
                dialogFragment.show(supportFragmentManager, "PublishMaterialDialog1")
                publishDialog = dialogFragment
            }
        } catch (e: Exception) {
            LoggerUtil.errorWithThrowable(TAG, e)
        }
    }

    /**
     * 当前列表滑到指定位置，并居中
     */
    fun smoothToProductPosition(position: Int) {
        // Negative positions are clamped to 0. The list first jumps so the target view gets laid
        // out, and after 100 ms it scrolls to put the item's centre at the list's centre. For
        // example, an item at left 300 with width 200 in a 1000-wide list scrolls by 300 + 100 -
        // 500 = -100. If the view is still not laid out, no centring happens.
        try {
            val smoothPosition = if (position > 0) position else 0
            binding.productList.scrollToPosition(smoothPosition)
            binding.productList.postDelayed({
                binding.productList.layoutManager?.findViewByPosition(smoothPosition)?.let {
                    binding.productList.smoothScrollBy(it.left + it.width / 2 - binding.productList.width / 2, 0)
                }
            }, 100)
        } catch (e: Exception) {
            LoggerUtil.e(TAG, "smoothToProductPosition fail：", e)
        }
    }

    private fun closeMaterialPublishDialog() {
        // Reached from the Flutter close event. With no dialog open it only logs and clears the
        // already null field.
        LoggerUtil.d(TAG, "closeMaterialPublishDialog")
        publishDialog?.dismiss()
        publishDialog = null
    }


    fun showMaterialFragment(liveNo: String?, product: ProductBean?) {
        // Missing product fields are sent as empty strings.
        val map = mapOf(
            "dialogShowType" to false,
            "liveNo" to liveNo,
            "liveName" to "一播多品",
            "productId" to (product?.productCode ?: ""),
            "activityId" to (product?.activityId ?: ""),
            "productCode" to (product?.productCode ?: ""),
            "pageName" to "一播多品",
            "liveProductStatus" to CommonEntityHelper.getLiveStatusText(product),
            "pageID" to pageId
        )
        // Later calls keep the existing fragment and post a refresh event carrying the new map.
        if (materialFragment != null) {
            LoggerUtil.i(TAG, "initMaterialFragment,已经存在map:$map")
            @Suppress("UNCHECKED_CAST")
            XEventServiceRouter.getService().sendEvent(
                XEvent(
                    1, "event.material.refresh",
                    map as Map<Any, Any>
                )
            )
        } else {
            LoggerUtil.i(TAG, "initMaterialFragment,初始化新的map:$map")
            // If the runtime returns null, nothing is shown and materialFragment stays null, so
            // the next click tries to create the fragment again. commitAllowingStateLoss lets the
            // transaction run even after state has been saved.
            val fragment =
                MXFlutterRuntimeRouter.getRuntime().createFragment("xapp://flutter.bridalix.com/xMaterial", map)?.also {
                    this.materialFragment = it
                } ?: return
            fragment.let { flutterFragment ->
                supportFragmentManager.beginTransaction()
                    .replace(R.id.material_container, flutterFragment, TAG)
                    .commitAllowingStateLoss()
            }
        }
    }

}
