/*
 * Sets up the IM client in the app's main process only and keeps its login state in step with the
 * app's login service. init checks the current process name against the package name. On a match
 * it builds an IMConfiguration from the gateway values and initializes IMKing with it. It then
 * sets the IM listener and the request sign, registers this object as a login-status listener, and
 * calls onLogin itself when a user is already logged in. onLogin updates the IM client user id
 * before calling IMKing.login, and onLogout calls IMKing.logout.
 */
package com.bridalix.x.cs

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.util.Log
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.welrerio.im.akc.api.AkcHeaderInterceptor
import com.welrerio.im.akc.api.sign.Sign
import com.welrerio.im.basic.protocol.IConfiguration
import com.welrerio.im.basic.protocol.IMLogger
import com.welrerio.im.basic.protocol.router.IMConfiguration
import com.welrerio.im.basic.protocol.router.IMGlobalSettings
import com.welrerio.im.ui.IMKing
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.cs.protocol.IXCSService
import com.bridalix.x.settings.protocol.XAppSettingsRouter
import com.bridalix.x.login.protocol.ILoginStatusListener
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter

@Route
@Export
class XCSService : IXCSService, ILoginStatusListener {

    /**
     * Stays null until init runs in the main process, and also stays null if setup throws before
     * this assignment.
     */
    var imConfiguration: IConfiguration? = null

    override fun init(bundle: Bundle?) {
        LoggerUtil.info("XCSService", "init")
        try {
            val processName = getProcessName(MXApp.getContext())
            val pkgName = MXApp.getContext().applicationInfo.packageName
            LoggerUtil.debug("XCSService", "processName=$processName, pkgName=$pkgName")
            // IM is only initialized in the main process
            if (processName == pkgName) {
                // The file server URL is the same IM API URL with "/upload/file" appended, so both
                // always point at one gateway host.
                imConfiguration = IMConfiguration.newInstance()
                    .setHost(MXGatewayRouter.getGateway().getPassHost())
                    .setPort(MXGatewayRouter.getGateway().getPort())
                    .setEnvironment(MXGatewayRouter.getGateway().getEnvName())
                    .setImApiUrl(MXGatewayRouter.getGateway().getImApiUrl())
                    .setFileServerUrl(MXGatewayRouter.getGateway().getImApiUrl() + "/upload/file")
                    .setChannel("xApp")
                    .setSSLEnable(true)
                IMKing.init(MXApp.getContext(), XAppSettingsRouter.getAppSettings().appKey, imConfiguration, true);
                IMKing.setIMKingListener(XCSListener())
                AkcHeaderInterceptor.get().addSign("AkcSign", Sign())
                // The listener is registered before the current login state is checked, and a
                // session already open is replayed through onLogin directly.
                LoginServiceRouter.getLoginService().addLoginStatusListener(this)
                if (LoginServiceRouter.getLoginService().isLogin()) {
                    onLogin(LoginServiceRouter.getLoginService().getUserInfo())
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed, so init returns normally but every step after
            // the failing one is skipped.
            Log.e("XCSService", "init failed!", e)
        }
    }

    override fun onLogout(userInfo: IUserInfo) {
        IMLogger.d("XCSService", "onLogout")
        IMKing.logout()
    }

    override fun onLogin(userInfo: IUserInfo) {
        IMLogger.d("XCSService", "onLogin,userId:" + userInfo.userId + ",level:" + userInfo.level)
        // Set whenever it differs, so it always matches the user logging in.
        if (!TextUtils.equals(IMGlobalSettings.get().clientUserId, userInfo.userId)) {
            IMGlobalSettings.get().clientUserId = userInfo.userId
        }
        IMKing.login(userInfo.userId, userInfo.authToken, userInfo.level)
    }

    /**
     * Scans the running processes for the current pid and returns its name, or "" when nothing
     * matches; then the comparison in init fails and IM is not set up.
     */
    fun getProcessName(context: Context): String {
        val pid = Process.myPid()
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var processName = ""
        for (appProcess in mActivityManager.runningAppProcesses) {
            if (pid == appProcess.pid) {
                processName = appProcess.processName
            }
        }
        return processName;
    }

}
