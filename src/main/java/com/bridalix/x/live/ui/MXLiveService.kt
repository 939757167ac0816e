/*
 * init creates the live SDK initializer and a lottery delegation. setLoginMode stores a mode that
 * autoLogin later sends, with the trusteeship mode and channel, to queryTrusteeshipUser. A result
 * with a token is written to MXLiveSettingsRouter before the callback runs. Apart from login, the
 * class keeps replay views that sendPlayEvent passes each play event to.
 */
package com.bridalix.x.live.ui

import android.os.Bundle
import androidx.collection.ArrayMap

import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.live.core.MXLiveObserver
import com.bridalix.live.core.business.LiveController
import com.bridalix.live.core.common.LiveSdkInitConfiguration
import com.bridalix.live.core.common.LiveSdkInitializer
import com.bridalix.live.core.protocol.MXLiveSettingsRouter
import com.bridalix.live.core.protocol.business.entity.LiveUserInfoEntity
import com.bridalix.live.lottery.common.LotteryModel
import com.bridalix.x.live.ui.event.PlayEvent
import com.bridalix.x.live.ui.helper.LiveMarkServiceImpl
import com.bridalix.x.live.ui.listener.OnPlayListener
import com.bridalix.x.live.ui.lottery.LotteryDelegationImpl

/**
 * The live service: logs the signed-in app user in to the live side (trusteeship) and keeps the
 * live user (token, code, name, avatar, role) in the live settings.
 */
@Route
@Export
class MXLiveService : IMXLiveService {

    /**
     * autoLogin sends whatever value this holds at the time, so setLoginMode must be called first;
     * otherwise 0 is sent.
     */
    private var loginMode = 0

    private val liveMarkService: ILiveMarkService = LiveMarkServiceImpl()

    /**
     * attachReplayView skips a listener already present, so each listener gets one call per event.
     */
    private val replayViews = mutableListOf<OnPlayListener>()

    /**
     * The initializer is built and not kept, so constructing it is the whole effect.
     */
    override fun init(bundle: Bundle?) {
        // the live SDK: the room's IM client and the SDK's context
        LiveSdkInitializer(LiveSdkInitConfiguration(MXApp.context))
        // 抽奖：收货地址等由宿主提供
        LotteryModel.getInstance().delegation = LotteryDelegationImpl()
    }

    override fun setLoginMode(loginMode: Int) {
        this.loginMode = loginMode
    }

    override fun getLiveMarkService(): ILiveMarkService? = liveMarkService

    override fun attachReplayView(view: OnPlayListener) {
        if (!replayViews.contains(view)) replayViews.add(view)
    }

    override fun detachReplayView(view: OnPlayListener) {
        replayViews.remove(view)
    }

    override fun sendPlayEvent(event: PlayEvent) {
        // toList copies the list first, so a listener that detaches during onPlayEvent doesn't
        // break the loop with a ConcurrentModificationException.
        replayViews.toList().forEach { it.onPlayEvent(event) }
    }

    override fun autoLogin(trusteeshipMode: String?, loginChannel: String?, callback: OnLoginCallback?) {
        val body: MutableMap<String, Any?> = ArrayMap()
        body["trusteeshipMode"] = trusteeshipMode
        body["loginChannel"] = loginChannel
        body["loginMode"] = loginMode
        LiveController.mLiveService.queryTrusteeshipUser(body)
            .compose(MXNetTransformer())
            .subscribe(object : MXLiveObserver<LiveUserInfoEntity>() {
                override fun onSuccess(result: LiveUserInfoEntity?) {
                    // A null result or an empty token counts as an error and leaves the stored
                    // settings unchanged.
                    if (result == null || result.token.isNullOrEmpty()) {
                        callback?.onError(IllegalStateException("no live user"))
                        return
                    }
                    val settings = MXLiveSettingsRouter.getInstance()
                    // The token goes to setUserId. A missing code, name or avatar becomes an empty
                    // string, and userRole is passed as is.
                    settings.setUserId(result.token)
                    settings.setLiveNo(result.userCode ?: "")
                    settings.setNickName(result.nickName ?: "")
                    settings.setAvatar(result.avatar ?: "")
                    settings.setLoginType(result.userRole)
                    callback?.onSuccess()
                }

                override fun onFailure(throwable: MXNetException) {
                    // The base observer's failure handling runs first, then the caller's callback.
                    super.onFailure(throwable)
                    callback?.onError(throwable)
                }
            })
    }
}
