/*
 * The mark pipeline. init stores appKey, channel and distinctId and registers the page service for
 * activity lifecycle callbacks. Each track copies the event's map and passes it through the
 * interceptors in order, each one continuing through its OnTrackAction. After the last
 * interceptor, send merges the common properties into the mark, writes the JSON to the debug
 * window and enqueues an OkHttp POST to the gateway. Until the four-argument init runs, appKey,
 * channel and distinctId go out as null.
 */
package com.bridalix.arch.mark

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import app.track.log.TrackLogAppender
import cn.altavik.android.rudolph.annotations.Export
import cn.altavik.android.rudolph.annotations.Route
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.mark.debug.MXTrackWindow
import com.bridalix.arch.mark.protocol.IMXPageService
import com.bridalix.arch.mark.protocol.IMark
import com.bridalix.arch.mark.protocol.OnTrackAction
import com.bridalix.arch.mark.protocol.OnTrackInterceptor
import com.bridalix.arch.mark.protocol.bean.PageData
import com.bridalix.arch.mark.protocol.bean.event.IEvent
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends each mark as JSON to the gateway's marks endpoint, after every interceptor has proceeded.
 */
@Route("/mark")
@Export
class MarkImpl : IMark {

    companion object {
        private const val TAG = "MarkImpl"
        private const val PATH = "/api/mark/events"
    }

    /**
     * A synchronized LinkedHashMap, returned as-is by getCommonProperties, so callers write into
     * it directly. Insertion order is kept in the JSON.
     */
    private val commonProperties: MutableMap<String, Any?> = Collections.synchronizedMap(LinkedHashMap())
    /**
     * A copy-on-write list, so addInterceptor can run while a chain reads it by index. proceed
     * rereads the size at every step, so a chain not yet past the end picks up newly added
     * interceptors.
     */
    private val interceptors = CopyOnWriteArrayList<OnTrackInterceptor>()
    private val pageService = MXPageService()
    /**
     * Built lazily on the first send.
     */
    private val client by lazy { OkHttpClient() }

    private var appKey: String? = null
    private var channel: String? = null
    private var distinctId: String? = null
    private var userId: String? = null

    /**
     * Does nothing, so a route-created instance still needs the four-argument init.
     */
    override fun init(bundle: Bundle?) {}

    override fun init(application: Application, appKey: String?, channel: String?, distinctId: String?) {
        this.appKey = appKey
        this.channel = channel
        this.distinctId = distinctId
        application.registerActivityLifecycleCallbacks(pageService)
    }

    override fun getCommonProperties(): MutableMap<String, Any?> = commonProperties

    override fun getProperty(context: Context?, key: String): Any? = commonProperties[key]

    override fun setUserId(context: Context?, userId: String?) {
        this.userId = userId
    }

    override fun addInterceptor(interceptor: OnTrackInterceptor) {
        interceptors.add(interceptor)
    }

    override fun getPageService(): IMXPageService = pageService

    override fun track(context: Context?, event: IEvent) {
        // Interceptors add to this copy, not to the map that toMap returned.
        val properties = LinkedHashMap(event.toMap())
        // A PageData event takes each interceptor's page branch; every other event takes the event
        // branch.
        proceed(0, context, event.eventName(), properties, event as? PageData)
    }

    override fun trackEvent(context: Context?, event: IEvent) = track(context, event)

    override fun markPage(context: Context, pageData: PageData) {
        // A null pageName leaves the current page as it was, but the page view is still tracked.
        pageData.pageName?.let { pageService.setCurrentPage(context, it) }
        track(context, pageData)
    }

    override fun trackPage(context: Context, pageData: PageData) = markPage(context, pageData)

    /**
     * Runs interceptor [index]; its proceed runs the next one, and after the last the mark is sent.
     */
    private fun proceed(index: Int, context: Context?, name: String, properties: MutableMap<String, Any?>, page: PageData?) {
        // With no interceptors, index 0 already reaches the size and the mark is sent at once.
        // With two, proceed(0) runs interceptor 0, its proceed calls proceed(1), and that call's
        // proceed reaches proceed(2), which sends.
        if (index >= interceptors.size) {
            send(name, properties)
            return
        }
        val action = object : OnTrackAction {
            // Each action is bound to the next index. Calling it twice sends the mark twice.
            override fun proceed() = this@MarkImpl.proceed(index + 1, context, name, properties, page)
        }
        if (page != null) {
            interceptors[index].interceptPage(context, page.pageName, properties, action)
        } else {
            interceptors[index].interceptEvent(context, name, properties, action)
        }
    }

    private fun send(name: String, properties: MutableMap<String, Any?>) {
        val mark = LinkedHashMap<String, Any?>()
        mark["event"] = name
        mark["appKey"] = appKey
        mark["channel"] = channel
        // Once setUserId gets a non-null id, that id replaces distinctId. Setting it back to null
        // falls back to distinctId.
        mark["distinctId"] = userId ?: distinctId
        mark["time"] = System.currentTimeMillis()
        // The common properties are copied under the map's lock, as iterating a synchronized map
        // requires. The event's properties are then put over that copy, so an event key overrides
        // a common key of the same name.
        mark["properties"] = synchronized(commonProperties) { LinkedHashMap(commonProperties) }.apply { putAll(properties) }
        val json = Gson().toJson(mark)
        // The log line is posted to the main thread before the network call, whether or not the
        // send later succeeds.
        MXTrackWindow.mainHandler.post(TrackLogAppender("$json\n"))
        val request = Request.Builder()
            .url(MXGatewayRouter.getGateway().getZuulUrl() + PATH)
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
            .build()
        // The send is asynchronous. A failure is only logged, and the response is closed without
        // reading its status.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "send, failed! $name", e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
            }
        })
    }
}
