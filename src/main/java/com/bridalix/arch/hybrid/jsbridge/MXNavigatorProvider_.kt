/*
 * Handles only the navigator goBack event. It asks the hybrid view, when present, to go back and
 * always finishes the callback; other events go to the parent.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.protocol.JSCallback
import org.json.JSONException

internal open class MXNavigatorProvider_ : MXNavigatorProvider() {
    @Throws(JSONException::class)
    override fun handleEvent(event: String, param: String, callback: JSCallback) {
        if ("event.navigator.goBack".equals(event, ignoreCase = true)) {
            hybridView?.goBack()
            callback.onFinish()
        } else {
            super.handleEvent(event, param, callback)
        }
    }
}
