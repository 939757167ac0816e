/*
 * Route-service contract for the live module, covering login setup, access to its mark service,
 * and play events sent to attached replay views.
 */
package com.bridalix.x.live.ui

import cn.altavik.android.rudolph.IRouteService
import com.bridalix.x.live.ui.event.PlayEvent
import com.bridalix.x.live.ui.listener.OnPlayListener

interface IMXLiveService : IRouteService {
    fun setLoginMode(loginMode: Int)
    fun getLiveMarkService(): ILiveMarkService?
    fun autoLogin(trusteeshipMode: String?, loginChannel: String?, callback: OnLoginCallback?)

    /** Replay views attached here get every event sendPlayEvent delivers, until detached. */
    fun attachReplayView(view: OnPlayListener)

    fun detachReplayView(view: OnPlayListener)

    fun sendPlayEvent(event: PlayEvent)
}
