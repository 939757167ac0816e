/*
 * Service contract extending IRouteService. After init with a Context, it registers providers by
 * name and url and finds an IJSProvider by name for an Activity. It also holds interceptors,
 * provider infos and a user agent, and reports an Activity's page name and url.
 */
package com.bridalix.arch.hybrid.protocol

import android.app.Activity
import android.content.Context
import androidx.collection.ArrayMap
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.hybrid.annotations.JSProviderInfo

interface IHybrid : IRouteService {
    fun init(context: Context)

    fun registerProvider(context: Context?, name: String, url: String)

    fun findProvider(activity: Activity, name: String): IJSProvider?

    val version: String

    var userAgent: String?

    fun addInterceptor(interceptor: JSInterceptor)

    val providerInfos: ArrayMap<String, JSProviderInfo>

    val interceptors: List<JSInterceptor>

    fun getPageName(activity: Activity): String?

    fun getActivityUrl(activity: Activity): String?
}
