/*
 * Routable service for the current user's id, nickname, code and avatar. It also has setters for
 * live number and login type, which have no getters here.
 */
package com.bridalix.live.core.protocol

import cn.altavik.android.rudolph.IRouteService

interface IMXLiveSettings : IRouteService {

    fun getUserId(): String
    fun setUserId(userId: String)

    fun getNickName(): String
    fun setNickName(nickname: String)

    fun getUserCode(): String

    fun getAvatar(): String
    fun setAvatar(avatar: String)

    fun setLiveNo(liveNo: String)
    fun setLoginType(loginType: Int)

    fun clear()
}
