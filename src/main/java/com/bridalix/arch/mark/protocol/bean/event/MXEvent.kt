/*
 * Builds a named tracking event from context data parsed by the shared Mark instance; it adds no
 * fields of its own.
 */
package com.bridalix.arch.mark.protocol.bean.event

import android.content.Context

import com.bridalix.arch.mark.protocol.Mark

class MXEvent(eventName: String, context: Context) : AbsEvent<MXEvent>(eventName,
        Mark.getInstance().getContextParser().parse(context)) {

    override fun fillData(data: MutableMap<String, Any>) {
    }
}
