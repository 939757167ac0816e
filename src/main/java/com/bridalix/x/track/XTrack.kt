/*
 * Adds tracking setup and data to the Mark SDK: init() sets up the SDK in the main process, sets
 * shared properties (session, device and user), and registers this object as an interceptor, login
 * listener and app-status callback. Every page or event passes through enrichTrackParams, which
 * may add server-supplied point info for a product or activity before the SDK continues. Point
 * info is kept in an LRU cache so repeat events skip the network. Common properties live in the
 * SDK's shared map, which init, updateMarkUserInfo and onForeground all write into.
 */
package com.bridalix.x.track

import android.content.Context
import androidx.collection.LruCache
import app.helper.applyMXNet
import com.bridalix.arch.basic.AppStatusCallback
import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.mark.protocol.OnTrackAction
import com.bridalix.arch.mark.protocol.OnTrackInterceptor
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
 * 埋点
 */
object XTrack: ILoginStatusListener,AppStatusCallback,OnTrackInterceptor{

    private const val TAG = "XTrack"

    /**
     * 退出后台超过该时长(10分钟)后生成新sessionId
     */
    private const val TRACK_UPDATE_SESSION_ID_BACK_DURATION = 600000L

    /**
     * Built on first access, so the Retrofit service is not created until an uncached product or
     * activity id needs fetching.
     */
    private val apiLazy = lazy {
        MXNetServiceRouter.getInstance().getRetrofitService(TrackAPI :: class.java)
    }

    /**
     * 商品(p_)与活动(a_)点位信息缓存
     */
    private var infoCache : LruCache<String,Map<String,Any?>> = LruCache(50)

    /**
     * 拦截page
     */
    override fun interceptPage(context: Context?, pageName:String?, params: MutableMap<String, Any?>?, trackAction: OnTrackAction) {
        // The SDK waits for trackAction.proceed(), which enrichTrackParams always calls once,
        // either right away or from a network callback.
        enrichTrackParams(params,trackAction )
    }

    /**
     * 拦截event
     */
    override fun interceptEvent(context: Context?, eventName: String?, params: MutableMap<String, Any?>?, trackAction: OnTrackAction) {
        enrichTrackParams(params,trackAction )
    }

    /**
     * Only one source is looked up per event: product_id wins, and activity_id is checked only
     * when product_id is absent.
     */
    fun enrichTrackParams(params:MutableMap<String,Any?>?,trackAction: OnTrackAction){
        if (params == null || params.isEmpty()){
            trackAction.proceed()
            return
        }

        /**
         * 针对商品填充点位信息
         */
        val productId = params["product_id"]
        // The "p_" and "a_" prefixes keep a product and an activity with the same id apart in the
        // shared cache; for example, product_id=123 gives key "p_123".
        if(productId != null){
            val key = "p_$productId"
            val cache = infoCache[key]
            if(cache == null){
                // On a cache miss the event is held until the request finishes, so proceed() runs
                // in the observer instead of right away.
                applyMXNet(
                    apiLazy.value.fetchProductPointInfo(productId.toString())
                ).subscribe(object : MXNetObserver<Map<String,Any?>?>(){
                    override fun onSuccess(response: Map<String,Any?>?) {
                        // A null response is not cached, so the next event with this id will query
                        // the server again.
                        if(response != null){
                            infoCache.put(key, response)
                            // putAll overwrites any caller-supplied keys that the server map also
                            // contains.
                            params.putAll(response)
                        }
                        trackAction.proceed()
                    }

                    override fun onFailure(ex: MXNetException) {
                        // When the request fails, the event still goes out, just without point
                        // info.
                        trackAction.proceed()
                    }
                })
            }else{
                // On a cache hit, the cached map is merged before proceed() runs.
                params.putAll(cache)
                trackAction.proceed()
                LoggerUtil.debug(TAG,"requestProductInfo, Hit! productId=$productId")
            }
        }else{
            /**
             * 针对活动填充点位信息
             */
            val activityId = params["activity_id"]
            if(activityId != null){
                val key = "a_$activityId"
                val cache = infoCache[key]
                if(cache == null){
                    applyMXNet(
                        apiLazy.value.fetchActivityPointInfo(activityId.toString())
                    ).subscribe(object : MXNetObserver<Map<String,Any?>?>(){
                        override fun onSuccess(response: Map<String,Any?>?) {
                            if(response != null){
                                infoCache.put(key, response)
                                params.putAll(response)
                            }
                            trackAction.proceed()
                        }

                        override fun onFailure(t: MXNetException) {
                            trackAction.proceed()
                        }
                    })
                }else{
                    params.putAll(cache)
                    trackAction.proceed()
                    LoggerUtil.debug(TAG,"requestActivityInfo, hit! activityId=$activityId")
                }
            }else{
                trackAction.proceed()
            }
        }
    }

    /**
     * 前台
     *
     * 退出后台超过10分钟, 生成新sessionId,其它事件复用原sessionId
     */
    override fun onForeground() {
        LoggerUtil.info(TAG,"onAppForeground")
        // When the app was not marked as in the background, the duration is 0 and the session is
        // kept. Example: backgrounded at t and resumed at t+700000 gives 700000 ≥ 600000, so a new
        // id is made.
        val backgroundDuration = if (!MXApp.inBackground) 0L else System.currentTimeMillis() - MXApp.backgroundTime
        if(backgroundDuration >= TRACK_UPDATE_SESSION_ID_BACK_DURATION){
            // Removing the dashes leaves a 32-character hex id, the same format init() uses.
            val sessionId = UUID.randomUUID().toString().replace("-","")
            val mark = Mark.getInstance()
            mark.getCommonProperties().put("session_id", sessionId)
            LoggerUtil.info(TAG,"init,sessionId=$sessionId")
        }
    }

    /**
     * XTrack登录处理
     */
    override fun onLogin(userInfo: IUserInfo) {
        updateMarkUserInfo()
    }

    /**
     * 登出
     */
    override fun onLogout(userInfo: IUserInfo) {

    }

    /**
     * App退至到后台
     */
    override fun onBackground() {
        LoggerUtil.info(TAG,"onAppBackground")
    }

    fun init(){
        // Other processes skip SDK setup entirely.
        if(!ProcessUtils.isMainProcess()){
            return
        }
        LoggerUtil.info(TAG, "init")
        /**
         * SDK初始化
         */
        val mark = Mark.getInstance()
        val groupId = XAppSettingsRouter.getAppSettings().getMarkAppKey()
        val clientId = XAppSettingsRouter.getAppSettings().getMarkChannel()
        val debugEnv = ""
        // The SDK is initialised before any common property is written or any interceptor is
        // added.
        mark.init(MXApp.context, groupId,  clientId,  debugEnv)
        val commonParams = mark.getCommonProperties()
        val sessionId = UUID.randomUUID().toString().replace("-","")
        commonParams.put("session_id",sessionId)
        //埋点中设备ID
        commonParams.put("device_id", DeviceUtils.deviceId)
        // Listeners and callbacks are registered last, after the SDK and its common properties are
        // ready.
        mark.addInterceptor(this)
        updateMarkUserInfo()
        LoggerUtil.info(TAG,"init,properties=${Mark.getInstance().getCommonProperties()}")
        LoginServiceRouter.getLoginService().addLoginStatusListener(this)
        MXApp.registerCallback(this)
    }

    fun updateMarkUserInfo(){
        // Called on init and on every login, and re-reads all values from the app settings each
        // time.
        Mark.getInstance().setUserId(MXApp.context, XAppSettingsRouter.getAppSettings().userId)
        val commonParams = Mark.getInstance().getCommonProperties()
        commonParams.put("xwhos", XAppSettingsRouter.getAppSettings().userId)
        commonParams.put("shop_id",XAppSettingsRouter.getAppSettings().shopId)
        // Only loginType 2 and 3 set user_category; any other value leaves what was there before.
        when (XAppSettingsRouter.getAppSettings().loginType) {
            2 -> commonParams.put("user_category", "店主")
            3 -> commonParams.put("user_category", "店长")
        }
        commonParams.put("user_level",XAppSettingsRouter.getAppSettings().level)
        LoggerUtil.info(TAG,"setMarkUserInfo,$commonParams")
    }

    /**
     * Retrofit endpoints; the id fills the {…} path segment, and the observers above receive the
     * map of properties.
     */
    interface TrackAPI {

        /**
         * 商品点位信息
         */
        @GET("/api/toplist/xapp/product/pointInfo/{productNoStr}")
        fun fetchProductPointInfo(@Path(value = "productNoStr") productNoStr: String): Observable<MXNetResponse<Map<String, Any?>>>

        /**
         * 活动点位信息
         */
        @GET("/api/toplist/xapp/activity/pointInfo/{activityNoStr}")
        fun fetchActivityPointInfo(@Path(value = "activityNoStr") activityNoStr: String): Observable<MXNetResponse<Map<String, Any?>>>
    }
}
