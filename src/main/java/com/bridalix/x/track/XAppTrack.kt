/*
 * Sets up the Mark tracking SDK in the main process and adds extra fields to every page and event
 * before it is sent. init configures Mark and fills its shared common properties with the session,
 * device and user. It then registers this object as interceptor, login listener and app status
 * callback, and fires a cold-start event. Each intercepted call goes through fillTrackParams,
 * which merges product or activity point info from a 50-entry LRU cache or a network request, then
 * calls proceed. Returning to the foreground after a long background replaces the session id in
 * the same common properties.
 */
package com.bridalix.x.track

import android.content.Context

import androidx.collection.LruCache

import core.base.rx.ext.mxSchedulers

import com.bridalix.arch.basic.AppStatusCallback
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.OnTrackAction
import com.bridalix.arch.mark.protocol.OnTrackInterceptor
import com.bridalix.arch.mark.protocol.bean.event.AppStartEvent
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.DeviceUtils
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.arch.utils.ProcessUtils
import com.bridalix.x.login.protocol.ILoginStatusListener
import com.bridalix.x.login.protocol.IUserInfo
import com.bridalix.x.login.protocol.LoginServiceRouter
import com.bridalix.x.settings.protocol.XAppSettingsRouter

import io.reactivex.Observable

import java.util.UUID

import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 用于初始化埋点、注册埋点拦截器、注册生命周期回调
 *
 */
object XAppTrack : ILoginStatusListener, AppStatusCallback, OnTrackInterceptor {

    /**
     * Lazy, so the service is only built when the first cache miss needs a request.
     */
    private val api: TrackAPI by lazy {
        MXNetServiceRouter.getInstance().createService(TrackAPI::class.java)
    }
    /**
     * Keys are "p_" or "a_" plus the product or activity number, so both kinds share the 50-entry
     * limit without colliding.
     */
    private val infoCache = LruCache<String, Map<String, Any?>>(50)


    fun init() {
        // Returns early outside the main process, so the SDK, listeners and cold-start event are
        // set up only once per app.
        if (!ProcessUtils.isMainProcess()) {
            return
        }
        LoggerUtil.i("XAppTrack", "init")
        Mark.getInstance().init(MXApp.getApplication(), XAppSettingsRouter.getAppSettings().getMarkAppKey(), XAppSettingsRouter.getAppSettings().getMarkChannel(), DeviceUtils.getUniqueId())
        Mark.getInstance().getCommonProperties().run {
            // The UUID with dashes removed leaves 32 hex characters; onAppForeground swaps this
            // value for a new one later.
            this["session_id"] = UUID.randomUUID().toString().replace("-", "")
            this["device_id"] = DeviceUtils.getDeviceId()
        }

        // The interceptor is added before the cold-start event is tracked, so that event also
        // passes through fillTrackParams.
        Mark.getInstance().addInterceptor(this)
        setMarkUserInfo()

        LoggerUtil.i("XAppTrack", "init,properties=${Mark.getInstance().getCommonProperties()}")
        LoginServiceRouter.getInstance().addLoginStatusListener(XAppTrack)
        MXApp.registerAppStatusCallback(XAppTrack)

        // 发送冷启动启动埋点
        Mark.getInstance().trackEvent(MXApp.getApplication(), AppStartEvent().apply {
            this.startType = "冷启动"
        })
    }

    // 根据商品或活动编号补充埋点属性（优先取缓存，否则请求接口），完成后继续上报
    private fun fillTrackParams(properties: MutableMap<String, Any?>?, track: OnTrackAction) {
        // A null or empty map has no ids to look up, so the event is released unchanged.
        if (properties.isNullOrEmpty()) {
            track.proceed()
            return
        }

        // product_id takes precedence: when it is non-blank, activity_id is never read, even if
        // the product lookup returns nothing.
        val productNo: String = properties["product_id"] as String? ?: ""
        if (productNo.isNotBlank()) {
            val key = "p_$productNo"
            val cacheMap = infoCache[key]
            if (cacheMap == null) {
                // On a miss, proceed waits for the request. Success and failure each call it once,
                // so the event is still sent, without extra fields if the request failed or the
                // data was null.
                api.getProductPointInfo(productNo).mxSchedulers()
                    .subscribe(object : MXNetObserver<MutableMap<String, Any?>?>() {
                        override fun onSuccess(data: MutableMap<String, Any?>?) {
                            data?.let {
                                infoCache.put(key, it)
                                properties.putAll(it)
                            }
                            track.proceed()
                        }

                        override fun onFailure(e: MXNetException) {
                            track.proceed()
                        }

                    })
            } else {
                // Merged fields overwrite any keys of the same name that the caller already set.
                properties.putAll(cacheMap)
                track.proceed()
                LoggerUtil.d("XAppTrack", "requestProductInfo, Hit! productId=$productNo")
            }
            return
        }

        // Reached only when product_id is missing or blank; it uses the same cache-then-request
        // flow under the "a_" key.
        val activityNo: String = properties["activity_id"] as String? ?: ""
        if (activityNo.isNotBlank()) {
            val key = "a_$activityNo"
            val cacheMap = infoCache[key]
            if (cacheMap == null) {
                api.getActivityPointInfo(activityNo).mxSchedulers()
                    .subscribe(object : MXNetObserver<MutableMap<String, Any?>?>() {
                        override fun onSuccess(data: MutableMap<String, Any?>?) {
                            data?.let {
                                infoCache.put(key, it)
                                properties.putAll(it)
                            }
                            track.proceed()
                        }

                        override fun onFailure(e: MXNetException) {
                            track.proceed()
                        }

                    })
            } else {
                properties.putAll(cacheMap)
                track.proceed()
                LoggerUtil.d("XAppTrack", "requestActivityInfo, hit! activityId=$activityNo")
            }
            return
        }

        // Neither id is present, so nothing is added.
        track.proceed()
    }

    override fun onAppStart() {
    }

    override fun onAppStop() {
    }

    override fun onAppForeground() {
        LoggerUtil.i("XAppTrack", "onAppForeground")
        // 超过 10 分钟设置新的 session id
        if ((if (!MXApp.wasInBackground) 0L else System.currentTimeMillis() - MXApp.backgroundTime) >= 10 * 60 * 1000) {
            Mark.getInstance().run {
                val sessionId = UUID.randomUUID().toString().replace("-", "")
                getCommonProperties()["session_id"] = sessionId
                LoggerUtil.i("XAppTrack", "init,sessionId=$sessionId")
            }
        }
    }

    override fun onAppBackground() {
        LoggerUtil.i("XAppTrack", "onAppBackground")
    }

    /**
     * Pages and events get the same enrichment, keyed only by their properties.
     */
    override fun interceptPage(activity: Context?, pageName: String?, properties: MutableMap<String, Any?>?, trackAction: OnTrackAction) {
        fillTrackParams(properties, trackAction)
    }

    override fun interceptEvent(activity: Context?, eventName: String?, properties: MutableMap<String, Any?>?, trackAction: OnTrackAction) {
        fillTrackParams(properties, trackAction)
    }

    override fun onLogin(userInfo: IUserInfo) {
    }

    /**
     * onLogin does nothing, so the user fields are refreshed only here and in init.
     */
    override fun onUserInfoUpdated(userInfo: IUserInfo) {
        setMarkUserInfo()
    }

    private fun setMarkUserInfo() {
        Mark.getInstance().setUserId(MXApp.getApplication(), XAppSettingsRouter.getAppSettings().getUserId())
        Mark.getInstance().getCommonProperties().run {
            this["xwhos"] = XAppSettingsRouter.getAppSettings().getUserId()
            this["shop_id"] = XAppSettingsRouter.getAppSettings().getShopId()
            // Roles other than 2 and 3 leave any earlier user_category value in place.
            when (XAppSettingsRouter.getAppSettings().getUserRole()) {
                2 -> this["user_category"] = "店主"
                3 -> this["user_category"] = "店长"
            }
            this["user_level"] = XAppSettingsRouter.getAppSettings().getLevel()
        }
        LoggerUtil.i("XAppTrack", "setMarkUserInfo,${Mark.getInstance().getCommonProperties()}")
    }

    /**
     * Both endpoints put the number in the path and return a field map wrapped in MXNetResponse.
     */
    interface TrackAPI {

        @GET("/api/toplist/xapp/product/pointInfo/{productNoStr}")
        fun getProductPointInfo(
            @Path("productNoStr") productNoStr: String
        ): Observable<MXNetResponse<MutableMap<String, Any?>?>>


        @GET("/api/toplist/xapp/activity/pointInfo/{activityNoStr}")
        fun getActivityPointInfo(
            @Path("activityNoStr") activityNoStr: String
        ): Observable<MXNetResponse<MutableMap<String, Any?>?>>
    }
}
