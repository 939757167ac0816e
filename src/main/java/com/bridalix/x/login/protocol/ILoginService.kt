package com.bridalix.x.login.protocol

import cn.altavik.android.rudolph.IRouteService

import io.reactivex.Observable

interface ILoginService : IRouteService{

    /**
     * The step is sent to the guide page as a string parameter.
     */
    fun showNewbieGuide(step: Int)

    /**
     * 通过网络更新 UserInfo
     */
    fun refreshUserInfo(): Observable<IUserInfo>

    /**
     * 通过网络获取 UserInfo
     */
    fun fetchUserInfo(userInfo: IUserInfo): Observable<IUserInfo>

    /**
     * 更新 UserInfo, 并通知各地监听者
     */
    fun updateUserInfo(userInfo: IUserInfo)

    /**
     * 持久化保存 UserInfo
     */
    fun saveUserInfo2(userInfo: IUserInfo)

    /**
     * Listeners stay registered until removeLoginStatusListener is called with them.
     */
    fun addLoginStatusListener(loginListener: ILoginStatusListener)

    fun removeLoginStatusListener(loginListener: ILoginStatusListener)

    /**
     * Never null, though fields may be unset before login.
     */
    fun getUserInfo(): IUserInfo

    fun isLogin(): Boolean

    fun logout()


}
