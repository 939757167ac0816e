package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import org.json.JSONException

/**
 * event.info: the account the page runs under. The app registers its own subclass (a higher
 * priority under the same name) that fills in the account.
 */
open class MXInfoProvider_ : AbsProvider() {

    open fun rejectAccountInfo(callback: JSCallback) {
        callback.onError(103, "not support!")
    }

    @Throws(JSONException::class)
    override fun handleEvent(event: String, params: String, callback: JSCallback) {
        if ("event.info.account".equals(event, ignoreCase = true)) {
            rejectAccountInfo(callback)
        } else {
            super.handleEvent(event, params, callback)
        }
    }
}
