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
}
