/*
 * Contract for sending a named tracking event with optional parameters from a context.
 */
package com.bridalix.x.live.ui

import android.content.Context

interface ILiveMarkService {
    fun trackEvent(context: Context?, eventName: String?, params: Map<String, Any?>?)

}
