/*
 * Builds a named tracking event whose only data is the page name that the shared Mark instance
 * gives for the context.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

import com.bridalix.arch.mark.protocol.bean.MarkPageArgs

class MXEvent(private val eventName: String, context: Context) : AbsEvent(context) {

    private var pageName: String? = null

    override fun eventName(): String = eventName

    override fun eventData(): Map<String, Any?> = mapOf("page_name" to pageName)

    override fun setPageArg(arg: MarkPageArgs?) {
        pageName = arg?.pageName
    }
}
