/*
 * Serves event.screen.capture: it parses and validates a JsCapture and hands it to
 * SaveCaptureTask. Other events go to the parent provider.
 */
package com.bridalix.arch.hybrid.jsbridge

import app.photo.SaveCaptureTask
import com.bridalix.arch.hybrid.jsbridge.model.JsCapture
import com.bridalix.arch.hybrid.protocol.JSCallback
import org.json.JSONException

internal open class MXScreenProvider_ : MXScreenProvider() {
    @Throws(JSONException::class)
    override fun handleEvent(event: String, param: String, callback: JSCallback) {
        if ("event.screen.capture".equals(event, ignoreCase = true)) {
            val capture = gson.fromJson(param, JsCapture::class.java)
            validateRequest(capture)
            // Each capture runs on a new thread. The callback is not answered here;
            // SaveCaptureTask receives it.
            Thread(SaveCaptureTask(this, capture, callback)).start()
        } else {
            super.handleEvent(event, param, callback)
        }
    }
}
