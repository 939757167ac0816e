/*
 * Contract for a Flutter runtime that is also a route service: setup with an application and entry
 * point, event sending and listeners, channel and route registration, page and route lookups,
 * navigation, fragment creation and host actions. openPage, navigateList, playVideo, shareText and
 * purchaseProduct share their names with ForwardDelegate, though openPage here allows null map
 * values.
 */
package com.bridalix.flutter.runtime.protocol

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.flutter.runtime.protocol.impl.ForwardDelegate

/**
 * desc   : flutter runtime main interface
 */
interface IFlutterRuntime : IRouteService {
    fun init(application: Application, entryPoint: String)

    fun dispatchEvent(event: FlutterEvent)

    fun sendEvent(event: FlutterEvent)

    fun addEventListener(listener: OnFlutterEventListener)

    /**
     * Channels come in here as a list, while getChannels hands back a String-keyed map.
     */
    fun registerChannels(channels: List<IChannel>)

    fun registerRoute(name: String, url: String)

    fun getPageName(activity: Activity): String?

    fun getRouteName(activity: Activity): String?


    fun getLastRoute(): String?

    fun openPage(context: Context, arguments: Map<String, Any?>)

    fun navigateList(context: Context, pathList: List<String>)

    /** A Flutter page for url as a fragment, to be placed by the caller. */
    fun createFragment(url: String, params: Map<String, Any?>?): Fragment?

    fun setForwardDelegate(forwardDelegate: ForwardDelegate)

    fun getChannels(): Map<String, IChannel>

    fun purchaseProduct(context: Context, productId: String?, requestCode: Int)

    fun playVideo(context: Context, videoUrl: String?)

    fun shareText(context: Context, text: String?)
}
