package com.bridalix.x.live.ui

import cn.altavik.android.rudolph.IRouteService

/**
 * Route service; getLiveMarkService may return null, so callers check before tracking.
 */
interface IMXLiveService : IRouteService {
    fun setLoginMode(loginMode: Int)
    fun getLiveMarkService(): ILiveMarkService?
    fun autoLogin(trusteeshipMode: String?, loginChannel: String?, callback: OnLoginCallback?)
}
