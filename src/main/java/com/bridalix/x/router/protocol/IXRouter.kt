package com.bridalix.x.router.protocol

import cn.altavik.android.rudolph.IRouteService
import cn.altavik.android.rudolph.Interceptor

/**
 * The app's URL routing rules: which URLs open Flutter pages, how they are rewritten, and the
 * interceptor the router runs before opening a route.
 */
interface IXRouter : IRouteService {

    fun isInnerUrl(url: String): Boolean

    fun resolveUrl(url: String): String

    /**
     * True when the URL points at the page already shown.
     */
    fun isSupportedUrl(url: String?): Boolean

    fun getInterceptor(): Interceptor
}
