/*
 * Keeps the current user profile in memory and mirrors it to the app settings store. init copies
 * the stored settings into the in-memory profile. fetchUserInfo runs one network query and maps
 * the answer onto a given profile. updateUserInfo replaces the in-memory profile, persists it
 * through saveUserInfo2 and then calls onLogin on each listener. logout starts a remote logout
 * without waiting for it, calls onLogout, clears the stored token, finishes every stacked activity
 * and opens the login screen. isLogin reads only the stored token, not the in-memory profile.
 */
package com.bridalix.x.login.service

import android.os.Bundle
import android.util.Log

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.net.protocol.MXBFFRequest
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetSimpleMapping
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.arch.utils.AppSettings
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter
import com.bridalix.x.login.model.LoginModel
import com.bridalix.x.login.model.entity.UserInfo
import com.bridalix.x.login.model.entity.XAppUserInfo
import com.bridalix.x.login.protocol.ILoginService
import com.bridalix.x.login.protocol.ILoginStatusListener
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginActivityRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter

import io.reactivex.Observable

import login.userinfo.UserInfoMapper

import java.util.LinkedHashMap

/**
 * 用户登录
 */
@Export
@Route("/login/service")
class LoginService : ILoginService {

    /**
     * Starts as a fresh UserInfo and is filled in place by init; updateUserInfo and saveUserInfo2
     * replace the whole reference.
     */
    private var userInfo: IUserInfo = UserInfo()

    /**
     * 注册信息监听器
     */
    private var listeners: MutableList<ILoginStatusListener>? = null

    /**
     * The step is sent to the Flutter page as a string, so step 2 becomes "2".
     */
    override fun showNewbieGuide(step: Int) {
        val params: MutableMap<String, String> = LinkedHashMap()
        params["step"] = "$step"

        val builder = MXFlutterActivityRouter.Builder()
        builder.setUrl("xapp://flutter.bridalix.com/newbieGuide")
        builder.setParams(params)
        builder.build().start(MXApp.getCurrentActivity())
    }

    /**
     * Uses the in-memory profile as the base profile that fetchUserInfo hands to the mapper.
     */
    override fun refreshUserInfo(): Observable<IUserInfo> {
        return fetchUserInfo(userInfo)
    }

    /**
     * Fetches the user, the shop auth status, the guide status and miniUserName in one query. The
     * transformer and the simple mapping unwrap the reply to XAppUserInfo. UserInfoMapper then
     * receives the reply, the given profile and this service.
     */
    override fun fetchUserInfo(userInfo: IUserInfo): Observable<IUserInfo> {
        return LoginModel.api.query(MXBFFRequest(null, """
        query queryUser {
            user {
                nickName
                headPicture
                shopName
                reSellerId
                level
                currentRoleType
                auth
                canShareH5
                desensitizePhone
            }
            shopStatus {
                authStatus
            }
            newBGuideStatus {
                status
                step
            }
            miniUserName
        }
        """))
                .compose(MXNetTransformer())
                .map(MXNetSimpleMapping<XAppUserInfo>())
                // the simple mapping lets no null data through
                .map { UserInfoMapper(userInfo, this).apply(it!!) }
    }

    /**
     * Assigns, then persists, then notifies, so a listener that calls getUserInfo sees the new
     * profile. onLogin fires on every update, not only on a first login.
     */
    override fun updateUserInfo(userInfo: IUserInfo) {
        this.userInfo = userInfo
        saveUserInfo2(userInfo)
        listeners?.forEach {
            it.onLogin(userInfo)
        }
    }

    /**
     * Mutates the existing profile object instead of replacing it. Every field read here must
     * match the key that saveUserInfo2 writes.
     */
    override fun init(bundle: Bundle?) {
        val userInfo = this.userInfo
        val settings = XAppSettingsRouter.getAppSettings()
        userInfo.authToken = settings.token
        userInfo.nickName = settings.nickName
        userInfo.userId = settings.userId
        userInfo.commonUserId = settings.commonUserId
        userInfo.sellerId = settings.sellerId
        userInfo.reSellerId = settings.reSellerId
        userInfo.headPicture = settings.avatar
        userInfo.registerTime = settings.registerTime
        userInfo.shopId = settings.shopId
        userInfo.shopName = settings.shopName
        // The role type is stored under loginType, which pairs with the write in saveUserInfo2.
        userInfo.currentRoleType =settings.loginType
        userInfo.level = settings.level
        userInfo.auth = settings.auth
        userInfo.akcMemberUserId = settings.akcMemberUserId
        userInfo.tenantId = settings.tenantId
        userInfo.canShareH5 = settings.canShareH5
        // desensitizePhone is kept in the appChannel setting, which mirrors saveUserInfo2.
        userInfo.desensitizePhone = settings.appChannel
        userInfo.shopAuthStatus = settings.shopAuthStatus
        userInfo.status = settings.status
        userInfo.step = settings.step
    }

    /**
     * The remote call's result is only logged. Local teardown continues at once, so local state is
     * cleared even if the request fails.
     */
    override fun logout() {
        LoggerUtil.d(TAG, "logout, onComplete")
        LoginModel.api.logout()
                .compose(MXNetTransformer())
                .subscribe(object : MXNetObserver<Int>() {
                    override fun onFailure(e: MXNetException) {
                        Log.e(TAG, "logout, onFailed!", e)

                    }

                    override fun onSuccess(integer: Int?) {
                        LoggerUtil.d(TAG, "logout, onSuccess")
                    }


                })

        // Listeners get the current profile. The in-memory userInfo is not reset here.
        listeners?.forEach {
            it.onLogout(userInfo)
        }
        // Empties the stored user token through the AppSettings property and also directly under
        // its key.
        AppSettings.userToken = ""
        AppSettings.putString2("KEY_USER_TOKEN", "")
        // 销毁所有页面
        while (MXApp.getActivityStacks().size > 0) {
            val activity = MXApp.getActivityStacks().pop()
            LoggerUtil.d(TAG, "logout, activity:${activity.javaClass.name}")
            activity.finish()
        }

        // Started from the application context, because every activity has just been finished.
        LoginActivityRouter.Builder()
                .flags(0)
                .build()
                .start(MXApp.getContext())
    }


    /**
     * 持久化保存 UserInfo
     */
    override fun saveUserInfo2(userInfo: IUserInfo) {
        // Also replaces the in-memory reference, so saving alone changes what getUserInfo returns.
        this.userInfo = userInfo
        val settings = XAppSettingsRouter.getAppSettings()
        settings.userId = userInfo.userId
        settings.setToken(userInfo.authToken)
        settings.avatar = userInfo.headPicture
        settings.nickName = userInfo.nickName
        settings.commonUserId = userInfo.commonUserId
        settings.sellerId = userInfo.sellerId
        settings.reSellerId = userInfo.reSellerId
        settings.registerTime = userInfo.registerTime
        settings.shopId = userInfo.shopId
        settings.shopName = userInfo.shopName
        settings.loginType = userInfo.currentRoleType
        settings.level = userInfo.level
        settings.auth = userInfo.auth
        settings.akcMemberUserId = userInfo.akcMemberUserId
        settings.tenantId = userInfo.tenantId
        settings.canShareH5 = userInfo.canShareH5
        settings.appChannel = userInfo.desensitizePhone
        settings.shopAuthStatus = userInfo.shopAuthStatus
        settings.status = userInfo.status
        settings.step = userInfo.step
        // miniUserName is written here, but init never reads it back.
        settings.miniUserName = userInfo.miniUserName
    }

    /**
     * The list is created on first add. Duplicates are kept, so a listener added twice is notified
     * twice.
     */
    override fun addLoginStatusListener(loginListener: ILoginStatusListener) {
        if (listeners == null) {
            listeners = ArrayList()
        }
        listeners?.add(loginListener)
    }

    /**
     * Does nothing if no listener was ever added. ArrayList.remove drops only the first matching
     * entry.
     */
    override fun removeLoginStatusListener(loginListener: ILoginStatusListener) {
        listeners?.remove(loginListener)
    }

    override fun getUserInfo(): IUserInfo {
        return userInfo
    }

    /**
     * A null or empty stored token counts as logged out.
     */
    override fun isLogin(): Boolean {
        val settings = XAppSettingsRouter.getAppSettings()
        return !settings.token.isNullOrEmpty()
    }

    companion object {
        const val TAG = "LoginService"
    }
}
