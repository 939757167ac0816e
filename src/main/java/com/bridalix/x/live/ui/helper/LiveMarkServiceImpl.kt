package com.bridalix.x.live.ui.helper

import android.content.Context

import com.bridalix.arch.mark.protocol.Mark
import com.bridalix.x.live.ui.ILiveMarkService

class LiveMarkServiceImpl : ILiveMarkService {
    /**
     * Callers must pass a non-null context, because a null one throws at the `!!`.
     */
    override fun trackEvent(context: Context?, eventName: String?, params: MutableMap<String, out Any>?) {
        Mark.getInstance().trackEvent(context!!, eventName, params)
    }
}
