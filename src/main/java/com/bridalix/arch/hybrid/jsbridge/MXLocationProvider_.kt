/*
 * Routes location bridge events, comparing names without regard to case. A get request always
 * fails with error 103. A select request parses its JSON parameter and hands the callback to
 * selectLocation. Any other event goes to the parent handler.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.jsbridge.model.JsCityInfo
import com.bridalix.arch.hybrid.protocol.JSCallback
import org.json.JSONException

internal open class MXLocationProvider_ : MXLocationProvider() {
    @Throws(JSONException::class)
    override fun handleEvent(event: String, param: String, callback: JSCallback) {
        if ("event.location.get".equals(event, ignoreCase = true)) {
            callback.onError(103, "not support!")
        } else if ("event.location.select".equals(event, ignoreCase = true)) {
            val jsCityInfo = gson.fromJson(param, JsCityInfo::class.java)
            selectLocation(callback)
        } else {
            super.handleEvent(event, param, callback)
        }
    }
}
