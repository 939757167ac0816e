/*
 * Serves event.share.dialog. It shows a WebShareDialog on the provider's context, which must be an
 * Activity, and relays the dialog's result or failure to the page's callback.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.app.Activity
import com.bridalix.arch.hybrid.jsbridge.dialog.WebShareDialog
import com.bridalix.arch.hybrid.jsbridge.model.JsShareDialog
import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.exctpion.HybridException
import org.json.JSONException

internal open class MXShareProvider_ : AbsProvider() {
    @Throws(JSONException::class)
    override fun handleEvent(event: String, param: String, callback: JSCallback) {
        if ("event.share.dialog".equals(event, ignoreCase = true)) {
            val jsShareDialog = gson.fromJson(param, JsShareDialog::class.java)
            validateRequest(jsShareDialog)
            val activity = context as? Activity
            // When the context is not an Activity, or platforms is null or empty, the method
            // throws HybridException 101 instead of calling onError.
            if (activity == null || jsShareDialog.platforms.isNullOrEmpty()) {
                throw HybridException(101, "参数无效！")
            }
            val dialog = WebShareDialog(activity)
            dialog.callback = object : WebShareDialog.Callback {
                override fun onResult(result: Int) {
                    callback.onSuccess(result)
                }

                // The HybridException's code and message are passed through to the page unchanged.
                override fun onFailure(exception: HybridException) {
                    callback.onError(exception.code, exception.message)
                }
            }
            // onFinish follows straight after the dialog is shown, so the page hears back before
            // the user picks anything. The same callback later receives onResult or onFailure.
            dialog.showDialog(activity, jsShareDialog)
            // 弹框已展示
            callback.onFinish()
        } else {
            super.handleEvent(event, param, callback)
        }
    }
}
