package com.bridalix.arch.mark.protocol

import android.app.Application
import android.content.Context
import cn.altavik.android.rudolph.IRouteService
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.IEvent

/**
 * Marks (page views and events): each goes through the interceptors, gets the common properties
 * and is sent to the marks endpoint of the gateway.
 */
interface IMark : IRouteService {

    /**
     * @param appKey the marks app key
     * @param channel the app's channel
     * @param distinctId the device's unique id, sent until a user id is set
     */
    fun init(application: Application, appKey: String?, channel: String?, distinctId: String?)

    /** Properties sent with every mark; callers may change them. */
    fun getCommonProperties(): MutableMap<String, Any?>

    /** A common property, or null. */
    fun getProperty(context: Context?, key: String): Any?

    fun setUserId(context: Context?, userId: String?)

    fun addInterceptor(interceptor: OnTrackInterceptor)

    fun getPageService(): IMXPageService

    /** Sends an event (a [PageData] is sent as a page view). */
    fun track(context: Context?, event: IEvent)

    /** Same as [track]. */
    fun trackEvent(context: Context?, event: IEvent)

    /** Names the page after pageData and sends its page view. */
    fun markPage(context: Context, pageData: PageData)

    /** Same as [markPage]. */
    fun trackPage(context: Context, pageData: PageData)
}
