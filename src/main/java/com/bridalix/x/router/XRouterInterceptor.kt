/*
 * Intercepts Rudolph navigation and opens the page itself: http(s) URLs open in the hybrid web
 * activity and listed Flutter paths open in the Flutter activity. Anything else returns false so
 * that Rudolph routes it normally. Because the http test runs first, an http URL whose path is
 * listed for Flutter still opens in the hybrid activity. A true result means an activity was
 * started here.
 */
package com.bridalix.x.router

import android.content.Context
import android.net.Uri
import android.util.Log

import cn.altavik.android.rudolph.Interceptor
import cn.altavik.android.rudolph.router.ActivityRouter
import cn.altavik.android.rudolph.router.Router

import com.bridalix.arch.gateway.protocol.MXEnv
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.hybrid.protocol.router.MXHybridActivityRouter
import com.bridalix.flutter.runtime.protocol.router.MXFlutterActivityRouter
import com.bridalix.x.router.define.XFlutterRoute

class XRouterInterceptor : Interceptor {
    companion object {
        private const val TAG = "XRouterInterceptor"
    }

    override fun intercept(context: Context?, router: Router<*>): Boolean {
        var url = router.rawUrl
        // Without a raw URL there is nothing to rewrite, so normal routing continues.
        if (url.isNullOrEmpty()) {
            return false
        }
        val activityRouter: ActivityRouter
        if (url.startsWith("http", true)) {
            val builder = MXHybridActivityRouter.Builder()

            val uri = Uri.parse(url)
            val finalUrl = uri.buildUpon().let {
                // env_identity is added only in the stable environment, and only when its info is
                // available.
                val currentEnv = MXGatewayRouter.gateway.getEnv()
                if (currentEnv == MXEnv.ENV_STABLE) {
                    val envBean = MXGatewayRouter.gateway.getStableInfo()
                    if (envBean != null) {
                        it.appendQueryParameter("env_identity", envBean.enName)
                    }
                }
                val nbcValue = uri.getQueryParameter("nbc")
                if (nbcValue.isNullOrEmpty()) {
                    it.appendQueryParameter("nbc", "#ffffff")
                }
                it.build().toString()
            }

            Log.i(TAG, "open url=$finalUrl")

            builder.setUrl(finalUrl)
            activityRouter = builder.build()
        } else if (XFlutterRoute.isFlutterPath(url)) {
            val flutterUrl = XFlutterRoute.toFlutterUrl(url)
            Log.i(TAG, "flutter url=$flutterUrl")

            val builder = MXFlutterActivityRouter.Builder()
            builder.setUrl(flutterUrl)
            activityRouter = builder.build()
        } else {
            // Warns only when Rudolph resolved no target and the URL is not already on the Flutter
            // scheme.
            if (router.target == null && !url.startsWith(XFlutterRoute.FLUTTER_SCHEMA_URL, true)) {
                Log.w(TAG, "检测到跳转到错误的路由：$url")
            }

            return false
        }

        // The context is passed on even if it is null.
        activityRouter.start(context)
        return true
    }
}
