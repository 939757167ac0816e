/*
 * Starts the message engine and keeps it running: initSoul sets up MMKV, queries the CMS
 * pre-message list when a user is logged in or later logs in, starts SoulEngineService, and
 * restarts it on each return to the foreground if its isRunning flag is false. releaseSoul is a
 * throttled, user-triggered pull of the latest message history for the current activity, and
 * lastStartTime carries the throttle state between calls. canShowSoulDialog combines login,
 * foreground, current page and home state into one yes/no answer for showing a dialog.
 */
package com.bridalix.x.soul.engine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.basic.AppStatusCallback
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.protocol.bean.annotaion.Page
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.home.protocol.HomeServiceRouter
import com.bridalix.x.login.protocol.ILoginStatusListener
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.soul.engine.repository.SoulEngineDataRepository
import com.bridalix.x.soul.engine.service.SoulEngineService
import com.bridalix.x.soul.engine.view.util.ToastUtil
import com.bridalix.x.soul.protocol.ISoulService
import com.tencent.mmkv.MMKV

/**
 * IM消息接收入口
 */
@Route
@Export
class SoulService : ISoulService {

    /**
     * Time in milliseconds of the last releaseSoul call that passed the throttle; starting at 0
     * lets the first call through, because the current time is far more than 3000 ms past 0.
     */
    var lastStartTime: Long = 0L

    override fun initSoul() {

        // The returned root directory is only used in the log line below.
        val rootDir = MMKV.initialize(MXApp.context)
        val isLogined: Boolean = LoginServiceRouter.getLoginService().isLogin()

        LoggerUtil.debug("develop", "SoulService startEngineMessageLoop rootDir = $rootDir  isLogined = $isLogined")
        // Covers a user who is already logged in at startup; the listener below covers later
        // logins, so the query can run once now and again on each login.
        if (isLogined) {
            SoulEngineDataRepository.queryCmsPreMsgList(MXApp.context)
        }

        LoginServiceRouter.getLoginService().addLoginStatusListener(object : ILoginStatusListener {
            override fun onLogout(userInfo: IUserInfo) {

            }

            override fun onLogin(userInfo: IUserInfo) {
                LoggerUtil.debug("develop", "SoulService 用户已登陆")
                SoulEngineDataRepository.queryCmsPreMsgList(MXApp.context)
            }
        })

        // The engine service starts whether or not anyone is logged in.
        MXApp.context.startService(Intent(MXApp.context, SoulEngineService::class.java))

        MXApp.registerCallback(object : AppStatusCallback {
            override fun onForeground() {
                LoggerUtil.debug("develop", "SoulService registerAppStatusCallbacks onAppForeground runstate = ${SoulEngineService.isRunning}")
                // Relies on SoulEngineService.isRunning being kept current by the service; if the
                // flag is stale-true, the engine is not restarted here.
                if (!SoulEngineService.isRunning) {
                    MXApp.context.startService(Intent(MXApp.context, SoulEngineService::class.java))
                    LoggerUtil.debug("develop", "应用进入前台  loop start ")
                }
            }

            override fun onBackground() {
                LoggerUtil.debug("develop", "SoulService registerAppStatusCallbacks onAppBackground runstate = ${SoulEngineService.isRunning}")
            }
        })
    }

    override fun releaseSoul() {

        // Example: a call passes at t=10,000 ms and the next comes at t=12,000 ms; 2,000 is less
        // than 3,000, so it returns and lastStartTime stays 10,000. A call at t=13,000 then
        // passes.
        if (System.currentTimeMillis() - lastStartTime < 3000) {
            LoggerUtil.debug("develop", "SoulService startEngineByUser 启动频繁不执行")
            return
        }

        lastStartTime = System.currentTimeMillis()
        val rootDir = MMKV.initialize(MXApp.context)
        // Only shows a toast; the history query below still runs whichever way this check goes.
        if (!LoginServiceRouter.getLoginService().isLogin()) {
            ToastUtil.showToast(MXApp.context, "未登陆")
        }

        LoggerUtil.debug("develop", "SoulService startEngineByUser123 rootDir = $rootDir")

        // Requires a current activity; if MXApp.currentActivity is null, the !! throws.
        SoulEngineDataRepository.queryPullMessageLastHistory(MXApp.currentActivity!!)
    }

    companion object {
        /**
         * 是否能够打开浜或弹窗
         */
        fun canShowSoulDialog(): Boolean {

            // Each of the four conditions is read fresh on every call, so the answer reflects the
            // state at the moment of asking.
            val isFront = !MXApp.inBackground
            val isLogIn = LoginServiceRouter.getLoginService().isLogin()
            var canDialogPage = true
            //灵魂引擎历史消息，客服IM需要忽略
            val disablePage = listOf("灵魂引擎历史消息", "客服IM")
            val openHome = HomeServiceRouter.getService().isHomeLiveActivityOpen()
            val currentActivity = MXApp.currentActivity
            // With no current activity, or an activity without @Page, this is "", which is not in
            // disablePage, so the page check passes.
            val currentPage = currentActivity?.javaClass?.getAnnotation(Page::class.java)?.name ?: ""
            if (disablePage.contains(currentPage)) {
                canDialogPage = false
            }
            val imm = MXApp.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            //当前键盘是否隐藏状态
            val isKeyboardHiden = !imm.isAcceptingText
            LoggerUtil.debug(
                "develop",
                "currentPage = $currentPage isLogIn = $isLogIn" +
                    " isFront = $isFront" +
                    " canDialogPage = $canDialogPage" +
                    "  openedHome = $openHome" +
                    " isKeyboardHiden = $isKeyboardHiden" +
                    "  imm.isAcceptingText = ${imm.isAcceptingText}"
            )
            // True only when the user is logged in, the app is in the foreground, the page is not
            // in disablePage and the home live activity is open; the keyboard state above is only
            // logged.
            return if (!isLogIn || !isFront || !canDialogPage || !openHome) {
                //没有登陆 or 没有返回主页 则不弹出toast
                false
            } else {
                true
            }
        }
    }

    override fun init(args: Bundle?) {
    }
}
