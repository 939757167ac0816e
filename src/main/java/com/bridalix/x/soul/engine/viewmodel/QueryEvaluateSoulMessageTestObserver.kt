/*
 * Observer that works like the inline observer in evaluateSoulMessage2: it writes a successful
 * JsonObject response to the debug log through the given context and logs any network failure
 * under the tag develop.
 */
package com.bridalix.x.soul.engine.viewmodel

import android.content.Context
import android.util.Log
import com.google.gson.JsonObject
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.x.soul.engine.view.util.LogUtil

class QueryEvaluateSoulMessageTestObserver(val context: Context) : MXNetObserver<JsonObject>() {
    override fun onSuccess(data: JsonObject?) {
        LogUtil.logDebug(context, "api.gquery --- onSuccess  $data")
    }

    override fun onFailure(e: MXNetException) {
        Log.e("develop", "api.gquery --- onFailed", e)
    }
}
