/*
 * Callbacks fired when user info is updated (onLogin) and on logout.
 */
package com.bridalix.x.login.protocol

/**
 * 登录状态监听器
 */
interface ILoginStatusListener {

    fun onLogin(userInfo: IUserInfo)

    fun onLogout(userInfo: IUserInfo)

}
