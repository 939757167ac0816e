/*
 * Adapts an XTrackPageView into the framework's PageData: its name becomes the page name at
 * construction, and its params are laid over the base map in toMap, replacing same-named keys.
 */
package com.bridalix.x.jsbridge.bean

import android.content.Context

import androidx.annotation.Keep

import com.bridalix.arch.mark.protocol.bean.PageData

@Keep
class XTrackPageData(context: Context, private val trackPageView: XTrackPageView) :
    PageData(context) {

    init {
        pageName = trackPageView.name
    }

    override fun toMap(): Map<String, Any?> {
        val mapEvent = super.toMap().toMutableMap()
        trackPageView.params?.let {
            for ((key, value) in it) {
                mapEvent[key] = value
            }
        }
        return mapEvent
    }
}
