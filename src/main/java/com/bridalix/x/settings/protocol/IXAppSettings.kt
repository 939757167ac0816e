package com.bridalix.x.settings.protocol

import cn.altavik.android.rudolph.IRouteService

/**
 * Route service for app-wide settings. Getters returning non-null String cannot hand back a null,
 * even where the matching setter accepts one.
 */
interface IXAppSettings : IRouteService {
    fun getOpenId(): String
    val accessKey: String?
    val appKey: String
    val secret: String?
    var sellerId: String?
    val appSecret: String
    var reSellerId: String?
    var shopId: String?
    var airSourceEnv: String?
    var environment: String?
    var appChannel: String?
    val deviceId: String?
    var userId: String?
    var commonUserId: String?
    var akcMemberUserId: String?
    val token: String?
    var status: Int
    var shopName: String?
    var nickName: String?
    var miniUserName: String?
    var avatar: String?
    var shopAuthStatus: Int
    fun getPlatform(): String
    var canShareH5: Boolean
    var auth: Boolean
    var registerTime: Long
    var step: Int
    var level: Int
    var tenantId: String?
    fun setRefreshToken(token: String?)
    fun setOpenId(openId: String?)
    val sessionId: String
    fun setPlatform(platform: String?)
    /**
     * Always non-null, although setRefreshToken accepts null.
     */
    fun getRefreshToken(): String
    fun getVersionByBuildType(buildType: String): String
    var loginType: Int
    fun setToken(token: String?)
    /**
     * The privacy policy version the user agreed to; empty until then.
     */
    var privacyVersion: String?
    /**
     * The deep link the app was opened with, kept until home consumes it.
     */
    var assetLinkUrl: String?
    /**
     * The phone number last entered on the login screen.
     */
    fun getLoginPhone(): String
    fun setLoginPhone(phone: String?)
    val riskAppId: String
    val riskAppKey: String
    fun getWxAppId(): String
    /**
     * What the share service is configured with (the WeChat app id under "wxAppId").
     */
    fun getShareConfig(): Map<String, String>
    fun getMarkAppKey(): String
    fun getMarkChannel(): String
    fun getAbTest(): String
    fun getAppStartCount(): Int
    fun setAppStartCount(count: Int)
    fun getPosterMode(): String
    fun setPosterMode(posterMode: String?)
    /**
     * How material is forwarded: "H5" (a web link) or the mini program.
     */
    fun getShareMode(): String
    fun setShareMode(shareMode: String?)
    fun hasSaveMediaGuide(): Boolean
    fun hasSaveMediaAndCopyTextGuide(): Boolean
    fun hasTextCopyGuide(): Boolean
    fun hasLinkCopyGuide(): Boolean
    fun setShowIntroduceDownLoadDialog(show: Boolean)
    fun setShowIntroduceCopyDownLoadDialog(show: Boolean)
    fun setShowIntroduceCopyDialog(show: Boolean)
    fun setShowIntroduceLinkDialog(show: Boolean)
    fun setShowIntroduceQRCodeDialog(show: Boolean)
    /**
     * The live floating window: 0 off, 1 outside the app, 2 inside the app, 3 both.
     */
    fun getSuspensionWindowSettingType(): Int
    fun setSuspensionWindowSettingType(type: Int)
    /**
     * The floating-window type the settings bubble's dialog is shown for (the suspension-window setting).
     */
    fun getFloatWindowType(): Int
    fun setVolumeSettingType(type: Int)
}
