package com.bridalix.arch.mark.protocol

import android.content.Context

/**
 * Sees every page view and event before it is sent, may add to its properties, and then calls
 * [OnTrackAction.proceed] (at once or later).
 */
interface OnTrackInterceptor {

    fun interceptPage(context: Context?, pageName: String?, properties: MutableMap<String, Any?>?, trackAction: OnTrackAction)

    fun interceptEvent(context: Context?, eventName: String?, properties: MutableMap<String, Any?>?, trackAction: OnTrackAction)
}
