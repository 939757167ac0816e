/*
 * Hosts a live-stream home page made of a centre fragment and two slide-out side drawers, and
 * handles the double-back exit and any pending external link. After the view is bound,
 * refreshLiveToken shows a loading view and starts an auto-login, and either login outcome calls
 * loadLivePage. loadLivePage picks a live number from the server list and swaps the three
 * fragments into their containers. The status view's listener locks the drawers while a
 * non-content status is shown. When a drawer opens, the matching side fragment reloads its data.
 * resetDrawers opens a drawer requested through the pendingDrawer extra, then clears the request.
 */
package com.bridalix.x.home.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Extra
import cn.altavik.android.rudolph.annotations.Route
import com.obtaren.AppHelpers
import com.bridalix.android.library.kit.util.HardwareUtils
import com.bridalix.arch.apollo.IXApollo
import com.bridalix.arch.apollo.XApollo
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.mvvm.MXActivity
import com.bridalix.arch.mvvm.MXViewModel
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.DisplayUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.StatusBarUtil
import com.bridalix.arch.utils.StringUtils
import com.bridalix.arch.utils.ToastUtils
import com.bridalix.live.core.business.event.LiveTokenValidEvent
import com.bridalix.live.core.protocol.business.entity.LiveSchoolListByDayEntity
import com.bridalix.live.uiwidget.input.SoftKeyBoardListener
import com.bridalix.ui.statusview.OnStatusChangedListener
import com.bridalix.x.home.R
import com.bridalix.x.home.databinding.XhActivityHomeLiveBinding
import com.bridalix.x.home.main.api.XNetObserver
import com.bridalix.x.home.main.bussness.HomeModel
import com.bridalix.x.home.main.viewmodel.HomeLeftViewModel
import com.bridalix.x.home.main.viewmodel.HomeNewViewModel
import com.bridalix.x.home.main.viewmodel.HomeRightViewModel
import com.bridalix.x.home.protocol.HomeFragmentRouter
import com.bridalix.x.home.protocol.HomeLeftFragmentRouter
import com.bridalix.x.home.protocol.HomeRightFragmentRouter
import com.bridalix.x.home.sdk.live.XLiveUserUtils
import com.bridalix.x.home.tracking.HomeSlideExpose
import com.bridalix.x.home.widget.status.HomeEmptyView
import com.bridalix.x.home.widget.status.HomeErrorView
import com.bridalix.x.home.widget.status.HomeLoadingView
import com.bridalix.x.live.ui.MXLiveServiceRouter
import com.bridalix.x.live.ui.OnLoginCallback
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.soul.protocol.SoulServiceRouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import kotlin.system.exitProcess

@Page(name = "首页")
@Export
@Route
class HomeLiveActivity : MXActivity<XhActivityHomeLiveBinding, HomeNewViewModel>() {
    /**
     * Uptime of the last first back press; a second press counts only if it comes within 3000 ms
     * of this value.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set by loadLivePage, and read by the drawer listener when the start drawer opens.
     */
    var leftFragment: HomeLeftFragment? = null
    var rightFragment: HomeRightFragment? = null
    private var homeFragment: HomeFragment? = null
    /**
     * Held so that the previous scroll listener can be removed before a new one is attached, which
     * stops exposures from stacking up on each opening.
     */
    private var leftSlideExpose: HomeSlideExpose? = null
    private var rightSlideExpose: HomeSlideExpose? = null

    private var liveTitle: String? = ""

    /**
     * Requested drawer gravity, either Gravity.LEFT or Gravity.RIGHT; -1 means no request. It is
     * injected as a route extra and consumed by resetDrawers.
     */
    @JvmField
    @Extra
    var pendingDrawer = -1

    private val loadingView by lazy {
        HomeLoadingView(this)
    }

    /**
     * Built only when first used. Its retry button re-runs the token refresh only while the
     * network is available; otherwise a tap only logs.
     */
    private val emptyView by lazy {
        HomeEmptyView(this).apply {
            emptyBinding.tryAgainButton.setOnClickListener {
                LoggerUtil.i(TAG, "retry")
                if (HardwareUtils.isNetworkAvailable(this@HomeLiveActivity)) {
                    refreshLiveToken()
                }
            }
        }
    }

    /**
     * Shown when the live list request fails. Its retry behaves the same as the empty view's
     * retry.
     */
    private val errorView by lazy {
        HomeErrorView(this).apply {
            noNetworkBinding.tryAgainButton.setOnClickListener {
                LoggerUtil.i(TAG, "retry")
                if (HardwareUtils.isNetworkAvailable(this@HomeLiveActivity)) {
                    refreshLiveToken()
                }
            }
        }
    }

    /**
     * Status 0 unlocks the drawers. Any other status keeps them locked closed, so the side panels
     * can't be opened over a loading, empty or error screen.
     */
    private val statusListener = object : OnStatusChangedListener {
        override fun onStatusChanged(status: Int) {
            setDrawerLocked(status != 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is set up before super.onCreate.
        StatusBarUtil.setStatusBar(this, false, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xh_activity_home_live)
        SoulServiceRouter.getService().initSoul()

    }

    override fun createViewModel(): HomeNewViewModel {
        return HomeNewViewModel()
    }

    override fun doAfterView() {
        binding.setViewModel(viewModel)
        // Starts the login-then-load chain. The fragments therefore exist only after loadLivePage
        // succeeds, which is why they are nullable.
        refreshLiveToken()
        binding.statusView.statusChangedListener = statusListener

        SoftKeyBoardListener(this).listener = object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun onKeyboardShown(height: Int) {
            }

            override fun onKeyboardHidden(height: Int) {
                // A visible comment dialog is dismissed whenever the soft keyboard hides.
                homeFragment?.sendCommentDialog?.dismiss()

            }
        }

        binding.drawerLayout.setDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                drawerView.isClickable = true
                // If the start drawer is not open, the drawer that opened is treated as the right
                // one.
                if (binding.draggableContainer.isDrawerOpen(GravityCompat.START)) {
                    leftFragment?.let {
                        AppHelpers.markLiveRankingTabClick(it, "直播间爱豆个人榜", it.liveNo, it.liveName);
                        leftSlideExpose?.let { l -> it.binding.recyclerView.removeOnScrollListener(l) }
                        // Each opening builds a fresh exposure tracker with the fragment's current
                        // live number and name.
                        leftSlideExpose = HomeSlideExpose(it, it.liveNo, it.liveName).also { l -> it.binding.recyclerView.addOnScrollListener(l) }
                        // Scrolls back to the top, then refreshes idol settings, idol data and the
                        // user's list for this live number.
                        it.binding.nestedScrollView.smoothScrollTo(0, 0)
                        (it.viewModel as HomeLeftViewModel).updateIdolFromSettings()
                        (it.viewModel as HomeLeftViewModel).requestIdolData(it.liveNo)
                        (it.viewModel as HomeLeftViewModel).requestMineTransPondList(it.liveNo)
                    }
                } else {
                    rightFragment?.let {
                        AppHelpers.markLiveRankingTabClick(it, "直播间排行榜", it.liveNo, it.liveName);
                        rightSlideExpose?.let { l -> it.binding.recyclerView.removeOnScrollListener(l) }
                        rightSlideExpose = HomeSlideExpose(it, it.liveNo, it.liveName).also { l -> it.binding.recyclerView.addOnScrollListener(l) }
                        // Only dataSource values 1 and 2 are matched explicitly; every other
                        // value, including unset, falls through to the activity rank request with
                        // source 3.
                        if ((it.viewModel as HomeRightViewModel).dataSource.get() == 1) {
                            (it.viewModel as HomeRightViewModel).requestLiveHotProductList(it.liveNo, 1)
                        } else if ((it.viewModel as HomeRightViewModel).dataSource.get() == 2) {
                            (it.viewModel as HomeRightViewModel).requestHotProductList(it.liveNo, 2)
                        } else {
                            (it.viewModel as HomeRightViewModel).requestActivityRankList(it.liveNo, 3)
                        }
                    }
                }
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

        })

        // Runs after the drawer setup, so any link is opened on top of an already built page.
        assertLink(this);
    }

    /**
     * Consumes a stored link once. The finally block blanks assetLinkUrl whether the link opened,
     * was skipped or threw.
     */
    private fun assertLink(activity: Activity) {
        try {
            LoggerUtil.i(TAG, "onAssetLink");
            val appSettings = XAppSettingsRouter.getAppSettings()
            val url = appSettings.assetLinkUrl

            if (!url.isNullOrBlank()) {
                val uri = Uri.parse(url)
                val path = uri.path
                // The host compare ignores case. For this host the path becomes a lookup key; for
                // example "/abc" gives "abc", and a path with no leading slash is used as it is.
                if ("applink.example".equals(uri.host, true)) {
                    val key = if (path?.startsWith("/") == true) path.substring(1) else path
                    openShotCode(activity, key)
                } else {
                    LoggerUtil.i(TAG, "onAssetLink, url=$url");
                    // For the xapp scheme, an empty path and the "/home" path are skipped, because
                    // the latter is this page. Any other scheme goes straight to Rudolph.
                    if ("xapp".equals(uri.scheme, true)) {
                        if (TextUtils.isEmpty(path)) {
                            LoggerUtil.i(TAG, "onAssetLink, is null skip");
                        } else if ("/home".equals(path, true)) {
                            LoggerUtil.i(TAG, "onAssetLink, is me skip");
                        } else {
                            Rudolph.builder(url).build().open(activity);
                        }
                    } else {
                        Rudolph.builder(url).build().open(activity);
                    }
                }
            } else {
                LoggerUtil.i(TAG, "onAssetLink, url is null");
            }

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            LoggerUtil.i(TAG, "onAssetLink, clear!");
            XAppSettingsRouter.getAppSettings().assetLinkUrl = ""
        }
    }

    /**
     * Resolves the key through the Apollo config entry "shotCode.<key>". The stored value is
     * opened as a route only if it is non-null; a lookup error is only logged.
     */
    private fun openShotCode(context: Context, key: String?) {
        LoggerUtil.i(TAG, "openShotCode, key=$key");
        XApollo.get("shotCode.$key", null, object : IXApollo.OnApolloFindResult {
            override fun onResult(value: Any?) {
                LoggerUtil.i(TAG, "openShotCode, url=$value");
                if (null != value) {
                    Rudolph.builder(value.toString()).build().open(context);
                }
            }

            override fun onError(throwable: Throwable) {
                Log.e(TAG, "openShotCode, get url failed!", throwable);
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Key repeats (repeatCount above 0) fall through to super. Example: a first press at
            // uptime 10000 arms the exit; a press at 12500 exits because 2500 < 3000, while a
            // press at 13500 re-arms the exit with 13500.
            if (event != null && event.repeatCount == 0) {
                val currentTime = SystemClock.uptimeMillis()
                if (currentTime - lastBackPressTime < 3000) {
                    // 结束所有页面后退出进程
                    while (MXApp.getActivityStacks().size > 0) {
                        val activity = MXApp.getActivityStacks().pop()
                        activity.finish()
                        LoggerUtil.i(TAG, "exitApp, activity:${activity.javaClass.name}")
                    }
                    exitProcess(0)
                } else {
                    lastBackPressTime = currentTime
                    ToastUtils.getInstance().show("再次点击退出应用", ToastUtils.DEFAULT_STYLE, Toast.LENGTH_SHORT)
                    // The first press is consumed, so the activity is not closed by the default
                    // back handling.
                    return true
                }
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * XLiveUserUtils.enabled acts as an in-flight guard. While a login is pending, another call
     * only re-shows the loading view, and the page loads when that pending login completes.
     */
    private fun refreshLiveToken() {
        LoggerUtil.i(TAG, "onRefreshLiveToken")
        binding.statusView.showEmptyView(loadingView)
        val callback = object : OnLoginCallback {
            override fun onError(exception: Throwable) {
                // The guard is cleared before loading, so a later retry can start a new login.
                XLiveUserUtils.enabled = false
                LoggerUtil.i(TAG, "onRefreshLiveToken, fail!")
                // A failed login still loads the page; the live list is requested either way.
                loadLivePage(this@HomeLiveActivity)
            }

            override fun onSuccess() {
                XLiveUserUtils.enabled = false
                LoggerUtil.i(TAG, "onRefreshLiveToken, success!")
                loadLivePage(this@HomeLiveActivity)
            }
        }
        LoggerUtil.i("XLiveUserUtils", "-------autoLogin")
        // The login mode is set on every call, even when no new auto-login starts.
        MXLiveServiceRouter.getService().setLoginMode(3)
        if (!XLiveUserUtils.enabled) {
            XLiveUserUtils.enabled = true
            MXLiveServiceRouter.getService().autoLogin("20", "40", callback)
        }
    }

    /**
     * Applies a pending drawer request once the containers are measured. It runs after the
     * fragments load and again on each new intent.
     */
    private fun resetDrawers() {
        // 打开目标侧边栏前，先关闭另一侧已打开的侧边栏
        if (pendingDrawer == Gravity.LEFT || pendingDrawer == Gravity.RIGHT) {
            when (pendingDrawer) {
                Gravity.LEFT -> {
                    if (binding.draggableContainer.isDrawerOpen(Gravity.RIGHT)) {
                        Log.i("FullDraggableContainer", "smoothOpenDrawer，smoothCloseDrawer")
                        // The opposite drawer closes without animation, so it can't overlap the
                        // target drawer as that one opens.
                        binding.draggableContainer.drawerLayout.closeDrawer(Gravity.RIGHT, false)
                    }
                }
                Gravity.RIGHT-> {
                    if (binding.draggableContainer.isDrawerOpen(Gravity.LEFT)) {
                        Log.i("FullDraggableContainer", "smoothOpenDrawer，smoothCloseDrawer")
                        binding.draggableContainer.drawerLayout.closeDrawer(Gravity.LEFT, false)
                    }
                }
            }

            // Opening is skipped if the target drawer is already open.
            if(!binding.draggableContainer.drawerLayout.isDrawerOpen(pendingDrawer)) {
                binding.draggableContainer.openDrawer(pendingDrawer) // 打开目标侧边栏
            }
        }
        // 重置状态
        pendingDrawer = -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveTokenValidEvent?) {
        LoggerUtil.i(TAG, "登陆token失效")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            // Rudolph.onNewIntent runs before resetDrawers, which reads pendingDrawer.
            Rudolph.onNewIntent(this, intent);
            resetDrawers()
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the screen on only while the activity is in the foreground, paired with onResume.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * 设置锁定状态
     */
    fun setDrawerLocked(isLocked: Boolean) {
        if (isLocked) {
            // LOCK_MODE_LOCKED_CLOSED closes any open drawer and blocks swipe-open. Unlocking
            // restores normal swipes.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    companion object {
        private const val TAG = "HomeLiveActivity"
        /**
         * The first item of each list is the one used.
         */
        private const val defaultIndex = 0

        /**
         * Takes the activity as a parameter, and every callback checks isFinishing and isDestroyed
         * before touching views, so a response that arrives late is dropped.
         */
        private fun loadLivePage(activity: HomeLiveActivity) {
            HomeModel.liveGatewayApi.queryLiveSchoolList(HashMap<String, Any>())
                .compose(MXNetTransformer())
                .subscribe(object : XNetObserver<LiveSchoolListByDayEntity>() {
                    override fun onSuccess(entity: LiveSchoolListByDayEntity?) {
                        LoggerUtil.i(TAG, "queryLiveSchoolList, success!")
                        if (activity.isFinishing || activity.isDestroyed) return
                        activity.binding.statusView.clearStatus()
                        var liveNo: String? = null
                        var liveAdvanceTime: Long = 0
                        var liveTitle: String? = null
                        var allReplay = false
                        // Chooses the stream. If the first day entry has liveStatus 20, its live
                        // number and title are used. Otherwise the first ended entry is used as a
                        // replay, and the day entry's planBeginTime becomes the advance time. With
                        // no day entries, the first ended entry is used and the advance time stays
                        // 0.
                        if (entity != null && entity.dayList != null && entity.dayList!!.isNotEmpty()) {
                            val dataBean = entity.dayList?.get(defaultIndex)
                            if (dataBean != null && dataBean.liveStatus == 20) {
                                liveNo = dataBean.liveNo
                                liveTitle = dataBean.liveTitle
                            } else {
                                // 当前没有正在进行的直播时，取最近结束的一场回放
                                liveAdvanceTime = dataBean?.planBeginTime ?: 0L
                                val endBean = entity.endList?.takeIf { it.isNotEmpty() }?.get(defaultIndex)
                                liveNo = endBean?.liveNo
                                liveTitle = endBean?.liveTitle
                                allReplay = true
                            }
                        } else {
                            val endBean = entity?.endList?.takeIf { it.isNotEmpty() }?.get(defaultIndex)
                            liveNo = endBean?.liveNo
                            liveTitle = endBean?.liveTitle
                            allReplay = true
                        }

                        // With no live number from either list, the empty view is shown and no
                        // fragments are created.
                        if (StringUtils.isEmpty(liveNo)) {
                            activity.binding.statusView.switchToView(3, activity.emptyView)
                            return
                        }

                        activity.liveTitle = liveTitle
                        // liveNo is non-empty past the check above, which makes the !! assertion
                        // hold.
                        HomeLeftFragmentRouter.Builder().setLiveNo(liveNo!!).setLiveName(liveTitle).build().open().let {
                            activity.leftFragment = it as HomeLeftFragment
                            // commitAllowingStateLoss lets the swap happen even if the response
                            // arrives after state has been saved.
                            activity.supportFragmentManager.beginTransaction().replace(R.id.left_container, it).commitAllowingStateLoss()
                        }

                        HomeRightFragmentRouter.Builder().setLiveNo(liveNo).setLiveName(liveTitle).build().open().let {
                            activity.rightFragment = it as HomeRightFragment
                            activity.supportFragmentManager.beginTransaction().replace(R.id.right_container, it).commitAllowingStateLoss()
                        }

                        HomeFragmentRouter.Builder().setLiveNo(liveNo).setAdvanceTime(liveAdvanceTime).setLiveName(liveTitle).setAllReplay(allReplay).build().open().let {
                            activity.homeFragment = it as HomeFragment
                            activity.supportFragmentManager.beginTransaction().replace(R.id.content_container, it).commitAllowingStateLoss()
                        }

                        // Each drawer spans the screen width minus 20 dp. For example, on a 1080
                        // px screen at density 3, the width is 1080 - 60 = 1020 px.
                        activity.binding.leftContainer.layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(activity, 20.0F)
                        activity.binding.rightContainer.layoutParams.width = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(activity, 20.0F)

                        // Applies a drawer request that arrived with the launch intent, now that
                        // the drawer contents exist.
                        activity.resetDrawers()
                    }

                    override fun onFailure(exception: MXNetException) {
                        if (activity.isFinishing || activity.isDestroyed) return
                        // Network failures replace the loading view with the error view, whose
                        // retry starts the login chain again.
                        activity.binding.statusView.showNoNetworkView(activity.errorView)
                        Log.e(TAG, "queryLiveSchoolList, failed!", exception)
                    }
                })
        }
    }
}
