/*
 * Implements IXRouter by delegating URL recognition and conversion to XFlutterRoute, and answers
 * whether a URL points at the page already on screen. That check tries three sources in order
 * against MXApp.currentActivity: the Flutter runtime's route name, the hybrid container's page
 * URL, and the activity class that Rudolph resolves for the URL. Navigation itself is left to the
 * interceptor this class hands out.
 */
package com.bridalix.x.router

import android.app.Activity
import android.os.Bundle

import cn.altavik.android.rudolph.Interceptor
import cn.altavik.android.rudolph.Rudolph
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import cn.altavik.android.rudolph.router.Router

import com.bridalix.arch.basic.MXApp
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.flutter.runtime.protocol.router.MXFlutterRuntimeRouter
import com.bridalix.x.router.define.XFlutterRoute
import com.bridalix.x.router.protocol.IXRouter
import com.bridalix.x.router.protocol.XRouterRouter

@Route
@Export
class XRouter : IXRouter {
    companion object {

    }

    /**
     * Needs no setup, so the bundle is ignored.
     */
    override fun init(bundle: Bundle?) {

    }

    /**
     * True when the URL's path starts, ignoring case, with one of XFlutterRoute's listed paths.
     */
    override fun isInnerUrl(url: String): Boolean {
        return XFlutterRoute.isFlutterPath(url)
    }

    /**
     * URLs already on the Flutter scheme pass through unchanged; others keep only their path under
     * that scheme.
     */
    override fun resolveUrl(url: String): String {
        return XFlutterRoute.toFlutterUrl(url)
    }

    /**
     * Returns true only when the destination equals the current page by one of three checks; each
     * check needs a current activity.
     */
    override fun isSupportedUrl(url: String?): Boolean {
        LoggerUtil.error("XRouter", "isCurrentPageRouteUrl, url=" + url)

        // Null or blank input stops here, which is what makes the url!! below succeed.
        if (url.isNullOrBlank()) {
            LoggerUtil.error("XRouter", "isCurrentPageRouteUrl, url is null!")
            return false
        }

        if (XRouterRouter.xRouter.isInnerUrl(url!!)) {
            var currentActivity: Activity? = MXApp.currentActivity
            if (currentActivity != null) {
                val destFlutterUrl: String = XRouterRouter.xRouter.resolveUrl(url)
                // Asks the Flutter runtime for the route name of the activity now on top.
                val currentFlutterUrl = MXFlutterRuntimeRouter.getRuntime().getRouteName(currentActivity)

                LoggerUtil.error("XRouter", "isCurrentPageRouteUrl, destFlutterUrl=$destFlutterUrl")
                LoggerUtil.error("XRouter", "isCurrentPageRouteUrl, currentFlutterUrl=$currentFlutterUrl")

                if (destFlutterUrl.equals(currentFlutterUrl, ignoreCase = true)) {
                    LoggerUtil.error("XRouter", "isCurrentPageRouteUrl, 与当前Flutter地址相同!")
                    return true
                }
            }
        }

        // Matches both http and https; the whole URL string, query included, must equal the hybrid
        // page URL.
        if (url.startsWith("http", true)) {
            var currentActivity: Activity? = MXApp.currentActivity
            if (currentActivity != null) {
                var currentHybridUrl = MXHybridRouter.getHybrid().getActivityUrl(currentActivity)

                LoggerUtil.error(
                    "XRouter",
                    "isCurrentPageRouteUrl, currentHybridUrl=" + currentHybridUrl
                )

                if (url.equals(currentHybridUrl, ignoreCase = true)) {
                    LoggerUtil.error("XRouter", "isCurrentPageRouteUrl, 与当前Hybrid地址相同!")
                    return true
                }
            }
        }

        // Builds a Rudolph router only to read the target class it resolves; nothing is opened
        // here.
        var targetRouter: Router<out Any> = Rudolph.builder(url).build()
        var currentActivity: Activity? = MXApp.currentActivity
        var targetClazz = targetRouter.target

        // Compares the router's target class with the class of the current activity.
        if (currentActivity != null && targetClazz == currentActivity.javaClass) {
            LoggerUtil.error("XRouter", "isCurrentPageRouteUrl, 与当前Native相同!")
            return true
        }

        // Also reached when there is no current activity at all.
        return false
    }

    /**
     * get default interceptor
     */
    override fun getInterceptor(): Interceptor {
        // A new interceptor is created on every call.
        return XRouterInterceptor()
    }
}
