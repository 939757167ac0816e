/*
 * Connects a Flutter engine, kept in FlutterEngineCache under a fixed key, to FlutterBoost
 * navigation and the Rudolph router. Channels are collected at construction and attached to the
 * engine in onStart. Flutter pages that Boost pushes open through MXFlutterActivityRouter. Native
 * pages open through Rudolph, with their arguments packed into query parameters, and Rudolph URLs
 * on one host are intercepted and reopened as Flutter activities. Events reach local listeners
 * through dispatchEvent, and sendEvent forwards an event to Flutter only when eventHandler's
 * registeredEvents holds its key. Platform actions go to a ForwardDelegate supplied from outside.
 */
package com.bridalix.flutter.runtime

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.fragment.app.Fragment

import cn.altavik.android.rudolph.Interceptor
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import cn.altavik.android.rudolph.router.Router

import com.google.gson.Gson
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.channel.EnvChannel
import com.bridalix.flutter.runtime.channel.FiltrateChannel
import com.bridalix.flutter.runtime.channel.ImageChannel
import com.bridalix.flutter.runtime.channel.ForwardChannel
import com.bridalix.flutter.runtime.channel.IMGChannel
import com.bridalix.flutter.runtime.channel.PermissionChannel
import com.bridalix.flutter.runtime.channel.NetChannel
import com.bridalix.flutter.runtime.channel.NotificationChannel
import com.bridalix.flutter.runtime.channel.ObsChannel
import com.bridalix.flutter.runtime.channel.PageManagerChannel
import com.bridalix.flutter.runtime.channel.PayChannel
import com.bridalix.flutter.runtime.channel.PreviewChannel
import com.bridalix.flutter.runtime.channel.SaveFileChannel
import com.bridalix.flutter.runtime.channel.StorageChannel
import com.bridalix.flutter.runtime.channel.SystemServiceChannel
import com.bridalix.flutter.runtime.channel.TrackChannel
import com.bridalix.flutter.runtime.channel.UIChannel
import com.bridalix.flutter.runtime.channel.UserInfoChannel
import com.bridalix.flutter.runtime.channel.VideoFrameChannel
import com.bridalix.flutter.runtime.protocol.FlutterEvent
import com.bridalix.flutter.runtime.protocol.FlutterPageArgs
import com.bridalix.flutter.runtime.protocol.IChannel
import com.bridalix.flutter.runtime.protocol.IFlutterRuntime
import com.bridalix.flutter.runtime.protocol.OnFlutterEventListener
import com.bridalix.flutter.runtime.protocol.impl.ForwardDelegate
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter
import com.bridalix.mx_log.MXLogPlugin
import com.tencent.mmkv.MMKV

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterJNI
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.platform.PlatformViewsController
import io.flutter.view.FlutterMain

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap

@Route("/flutter/runtime")
@Export
class MXFlutterRuntime : IFlutterRuntime, Interceptor, FlutterBoostDelegate, FlutterBoost.Callback {
    /**
     * Stays null until setForwardDelegate is called, and every forwarding method below does
     * nothing while it is null.
     */
    private var forwardDelegate: ForwardDelegate? = null

    /**
     * Keyed by channel name, so registering a second channel with the same name replaces the
     * first. getChannels hands out this same map, so callers that change it also change what
     * onStart attaches.
     */
    private var channels: MutableMap<String, IChannel> = mutableMapOf()

    /**
     * Listeners are kept in insertion order without de-duplication, so a listener added twice
     * receives each event twice.
     */
    private val eventListeners: MutableList<OnFlutterEventListener> = mutableListOf()

    /**
     * Maps an activity url to the route name given in registerRoute; getRouteName reads it back.
     */
    var pageNames: MutableMap<String, String> = mutableMapOf()

    /**
     * Channels are only registered here; none talks to Flutter until onStart attaches them to an
     * engine.
     */
    init {
        registerChannel(NetChannel())
        registerChannel(IMGChannel())
        registerChannel(TrackChannel())
        registerChannel(StorageChannel())
        registerChannel(UIChannel())
        registerChannel(NotificationChannel())
        registerChannel(EnvChannel())
        registerChannel(PayChannel())
        registerChannel(UserInfoChannel())
        registerChannel(PageManagerChannel())
        registerChannel(ForwardChannel())
        registerChannel(PreviewChannel())
        registerChannel(SaveFileChannel())
        registerChannel(VideoFrameChannel())
        registerChannel(FiltrateChannel())
        registerChannel(ImageChannel())
        registerChannel(ObsChannel())
        registerChannel(SystemServiceChannel())
        registerChannel(PermissionChannel())
    }


    /**
     * This overload does nothing; all setup happens in init(application, entryPoint).
     */
    override fun init(args: Bundle?) {

    }

    /**
     * The engine found or created here is the one onStart attaches channels to. Channels
     * registered after this call stay unattached unless onStart runs again.
     */
    override fun init(application: Application, entryPoint: String) {
        LoggerUtil.d(TAG, "init")
        if (!Rudolph.initialized) {
            Rudolph.init(application)
        }
        MMKV.initialize(application)
        Rudolph.addInterceptor(this)
        //flutter_boost 库初始化
        val options = FlutterBoostSetupOptions.Builder().initialRoute(entryPoint).build()
        val boost = FlutterBoost.instance()
        // Reusing the cached engine means a later call neither creates a new engine nor restarts
        // Dart.
        var engine = FlutterEngineCache.getInstance().get("flutter_boost_default_engine")
        if (engine == null) {
            engine = FlutterEngine(application, null, FlutterJNI(), PlatformViewsController(), null, true, false)
            FlutterEngineCache.getInstance().put("flutter_boost_default_engine", engine)
        }
        // The initial route is set just before the entrypoint runs, because it only takes effect
        // when Dart starts. Skipping both on an engine already running Dart keeps the running app
        // untouched.
        if (!engine.dartExecutor.isExecutingDart) {
            engine.navigationChannel.setInitialRoute(options.initialRoute())
            engine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint(FlutterMain.findAppBundlePath(), options.dartEntrypoint())
            )
        }
        // Channels are attached before the plugin and the Boost delegate are installed, so they
        // exist by the time Flutter can route through this class.
        onStart(engine)
        engine.plugins.add(MXLogPlugin())
        boost.getPlugin().setDelegate(this)
        application.registerActivityLifecycleCallbacks(boost.BoostActivityLifecycle(false))
        // One handler receives all three keys; sendEvent later checks the registeredEvents it
        // keeps.
        eventHandler.run {
            boost.addEventListener("__mx_flutter_register_event__", this)
            boost.addEventListener("__mx_flutter_unregister_event__", this)
            boost.addEventListener("__mx_flutter_event__", this)
        }
        val manager = MXActivityManager.getInstance()
        application.registerActivityLifecycleCallbacks(manager)
    }

    /**
     * A later call for the same activity url overwrites the earlier route name. The page service
     * is marked with Boost's current activity, not with an activity derived from activityUrl.
     */
    override fun registerRoute(route: String, activityUrl: String) {
        LoggerUtil.d(TAG, "[页面标记] $route = $activityUrl")
        pageNames[activityUrl] = route
        Mark.getInstance().getPageService()
            .setCurrentPage(FlutterBoost.instance().currentActivity(), route)
    }

    /**
     * Returns the current activity's url through getPageName, not the route name stored in
     * pageNames.
     */
    override fun getLastRoute(): String? {
        val activity = FlutterBoost.instance().currentActivity()
        return getPageName(activity)
    }

    /**
     * Any exception is logged and swallowed, so a failed push leaves navigation unchanged and the
     * caller sees nothing.
     */
    override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
        try {
            LoggerUtil.d(
                TAG,
                "pushFlutterRoute, pageName=${options.pageName()},uniqueId=${options.uniqueId()},arguments=${options.arguments()}"
            )
            MXFlutterActivityRouter.Builder()
                .setUrl(options.pageName())
                .setUniqueId(options.uniqueId())
                .setParams(options.arguments())
                .build()
                .start(FlutterBoost.instance().currentActivity())
        } catch (e: Exception) {
            LoggerUtil.e(TAG, "pushFlutterRoute, failed!", e)
        }
    }

    override fun addEventListener(listener: OnFlutterEventListener) {
        eventListeners.add(listener)
    }

    /**
     * Listeners run synchronously on the caller's thread; one that throws stops the listeners
     * after it.
     */
    override fun dispatchEvent(event: FlutterEvent) {
        eventListeners.forEach {
            it.onEvent(event)
        }
    }

    /**
     * Events whose key is not in registeredEvents are dropped without any log.
     */
    override fun sendEvent(event: FlutterEvent) {
        if (eventHandler.registeredEvents.contains(event.key)) {
            FlutterBoost.instance().sendEventToFlutter(event.key, event.data)
        }
    }

    fun registerChannel(channel: IChannel) {
        channels[channel.getChannelName()] = channel
    }

    override fun onStart(engine: FlutterEngine) {
        channels.values.forEach {
            it.attach(engine)
        }
    }

    /**
     * Same keying as registerChannel; these channels are attached only when onStart next runs.
     */
    override fun registerChannels(channels: List<IChannel>) {
        channels.forEach {
            this.channels[it.getChannelName()] = it
        }
    }

    /**
     * Query parameters already in pageName are kept, and appendQueryParameter adds rather than
     * replaces, so a key present in both appears twice.
     */
    override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
        val uriBuilder = Uri.parse(options.pageName()).buildUpon()
        LoggerUtil.d(
            TAG,
            "pushNativeRoute, url=${options.pageName()}, arguments=${options.arguments()}"
        )
        options.arguments()?.entries
            ?.forEach {
                val value = it.value
                // Map values become URL-safe, unpadded Base64 of their JSON; everything else uses
                // toString, so a null value is sent as the text "null". For example, {id=5,
                // filter={k=v}} yields id=5 and filter=<Base64 of {"k":"v"}>.
                uriBuilder.appendQueryParameter(
                    it.key, when (value) {
                        is Map<*, *> -> {
                            val json = Gson().toJson(value)
                            val by = json.toByteArray()
                            val str = Base64.encodeToString(by, Base64.URL_SAFE or Base64.NO_PADDING)
                            str
                        }
                        else -> {
                            value.toString()
                        }
                    }
                )
            }

        var routerUrl = uriBuilder.build()

        LoggerUtil.d(TAG, "pushNativeRoute, routerUrl=$routerUrl")

        Rudolph.builder(routerUrl.toString())
            .build()
            .open(FlutterBoost.instance().currentActivity())
    }

    override fun navigateList(context: Context, list: List<String>) {
        forwardDelegate?.let {
            it.navigateList(context, list)
        }
    }

    override fun playVideo(context: Context, videoUrl: String?) {
        forwardDelegate?.let {
            it.playVideo(context, videoUrl)
        }
    }

    /**
     * Optional params are applied only when non-null, and the fragment is built through
     * MXFlutterFragment's cached-engine builder.
     */
    override fun createFragment(url: String, params: Map<String, Any?>?): Fragment? =
        MXFlutterFragment.MXCachedEngineFragmentBuilder().url(url).apply {
            params?.let { urlParams(it) }
        }.build<MXFlutterFragment>()

    override fun openPage(context: Context, map: Map<String, Any?>) {
        forwardDelegate?.let {
            // The cast is unchecked, so null values in map still reach the delegate despite the
            // non-null value type.
            @Suppress("UNCHECKED_CAST")
            it.openPage(context, map as Map<String, Any>)
        }
    }

    override fun purchaseProduct(
        context: Context,
        productId: String?,
        requestCode: Int
    ) {
        forwardDelegate?.let {
            it.purchaseProduct(context, productId, requestCode)
        }
    }

    override fun shareText(context: Context, txt: String?) {
        forwardDelegate?.let {
            it.shareText(context, txt)
        }
    }

    override fun setForwardDelegate(callBack: ForwardDelegate) {
        forwardDelegate = callBack
    }

    override fun getChannels(): MutableMap<String, IChannel> {
        return channels
    }

    private val eventHandler = MXEventHandler()

    /**
     * Only the route is returned, and it is the activity's url; activities of any other type give
     * null.
     */
    override fun getPageName(activity: Activity): String? {
        var args: FlutterPageArgs? = null
        if (activity is MXFlutterActivity) {
            args = FlutterPageArgs()
            args.route = activity.url
            args.arguments = activity.params
        } else if (activity is FlutterBoostActivity) {
            args = FlutterPageArgs()
            args.route = activity.url
            args.arguments = activity.urlParams
        }
        return args?.route
    }

    /**
     * Gives the route name registered for the activity's url, null when none was registered, and
     * an empty string for unsupported activity types.
     */
    override fun getRouteName(activity: Activity): String? {
        return when (activity) {
            is MXFlutterActivity -> {
                pageNames[activity.url]
            }
            is FlutterBoostActivity -> {
                pageNames[activity.url]
            }
            else -> {
                LoggerUtil.w(TAG, "don't support activity:" + activity.javaClass.simpleName)
                ""
            }
        }
    }

    /**
     * A true return consumes the Rudolph route. This happens for every URL on the matched host,
     * even when context is null and no page is opened.
     */
    override fun intercept(context: Context?, router: Router<*>): Boolean {
        val uri = Uri.parse(router.rawUrl)
        if (uri.host == "pages.example") {
            var arguments = HashMap<String, String>()
            var queryParameterNames = uri.queryParameterNames
            // For a name repeated in the query, getQueryParameter yields only its first value.
            for (name in queryParameterNames) {
                try {
                    // getQueryParameter has already decoded the value once, so it is stored as
                    // it is.
                    arguments[name] = uri.getQueryParameter(name) ?: ""
                } catch (e: UnsupportedEncodingException) {
                    LoggerUtil.e(TAG, "intercept, failed!", e)
                }
            }
            // The unique id is read out here, but it also stays in arguments, so the Flutter page
            // receives it twice.
            val uniId = arguments["__container_uniqueId_key__"]
            if (null != context) {
                val url = uri.scheme + "://" + uri.host + uri.path
                LoggerUtil.d(TAG, "intercept, flutterUrl=$url, map=${arguments}")
                MXFlutterActivityRouter.Builder()
                    .setUrl(url)
                    .setUniqueId(uniId)
                    .setParams(arguments)
                    .build().start(context)
            }
            return true
        }
        return false
    }

    companion object {
        /**
         * Used as the log tag for every LoggerUtil call in this class.
         */
        const val TAG = "MXFlutterRuntime"
    }
}
