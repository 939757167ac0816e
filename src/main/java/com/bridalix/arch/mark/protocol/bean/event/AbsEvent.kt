/*
 * Base for the tracking events. Each constructor asks the Mark page service for page args and
 * passes them to the subclass's setPageArg. Subclasses supply the event name and a fixed map of
 * fields, and callers add or override keys with attach. toMap then merges the two, with attached
 * values taking precedence.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

import androidx.fragment.app.Fragment

import com.bridalix.arch.mark.protocol.Mark

abstract class AbsEvent : IEvent {

    constructor() {
        setPageArg(Mark.getInstance().getPageService().getCurrentPageArgs())
    }

    constructor(context: Context) {
        setPageArg(Mark.getInstance().getPageService().getContextPageArgs(context))
    }

    constructor(fragment: Fragment) {
        setPageArg(Mark.getInstance().getPageService().getFragmentPageArgs(fragment))
    }

    /**
     * Extra key/value pairs from attach; a repeated key keeps the last value written.
     */
    private val ext: MutableMap<String, Any?> = mutableMapOf()

    abstract fun eventData(): Map<String, Any?>

    open fun attach(vararg pairs: Pair<String, Any?>) {
        pairs.forEach {
            ext[it.first] = it.second
        }
    }

    open fun attach(map: Map<String, Any?>) {
        map.forEach {
            ext[it.key] = it.value
        }
    }

    /**
     * Copies eventData and writes the extras over it, so an extra wins on a shared key: eventData
     * page_name "a" plus attach("page_name" to "b") gives "b".
     */
    override fun toMap(): Map<String, Any?> {
        return eventData().toMutableMap().apply {
            ext.forEach { (t, u) ->
                this[t] = u
            }
        }
    }

    /**
     * Shows eventData only; attached extras are not included.
     */
    override fun toString(): String {
        return "event:${eventName()}, data:${eventData()}"
    }
}
