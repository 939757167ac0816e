/*
 * Sends the outcome of one bridge call to the page under its callback id, as JSON built with the
 * dispatcher's gson. Success, finish and event replies carry 0 in errno and code with message
 * "Succeed!", while errors put the given code in both fields. A null or empty id sends nothing,
 * though onError still notifies every router interceptor first.
 */
package com.bridalix.arch.hybrid

import androidx.collection.ArrayMap

import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.hybrid.protocol.JSResponse
import com.bridalix.arch.hybrid.protocol.router.MXHybridRouter

class JSMessageDispatcherCallback(val callbackId: String?, val dispatcher: JSMessageDispatcher) :
    JSCallback {

    override fun onSuccess(data: Any?) {
        if (callbackId.isNullOrEmpty()) return
        dispatcher.hybridView!!.sendCallbackToJs(
            callbackId,
            dispatcher.gson.toJson(JSResponse<Any>().apply {
                errno = 0
                code = errno
                message = "Succeed!"
                this.data = data
            })
        )
    }

    override fun onError(errCode: Int, errMessage: String?) {
        MXHybridRouter.getHybrid().interceptors.forEach {
            it.onError(errCode, errMessage)
        }
        if (callbackId.isNullOrEmpty()) return
        dispatcher.hybridView?.sendCallbackToJs(
            callbackId,
            dispatcher.gson.toJson(JSResponse<Any>().apply {
                errno = errCode
                code = errno
                message = errMessage
            })
        )
    }

    override fun onFinish() {
        if (callbackId.isNullOrEmpty()) return
        dispatcher.hybridView!!.sendCallbackToJs(
            callbackId,
            dispatcher.gson.toJson(JSResponse<Any>().apply {
                errno = 0
                code = errno
                message = "Succeed!"
            })
        )
    }

    override fun onEvent(key: String?, data: Any?) {
        if (callbackId.isNullOrEmpty()) return
        // A map is used instead of JSResponse so that data lands under the caller's key. For
        // example, key "progress" with 50 adds progress:50 beside errno, code and message, while
        // null data adds no key. ArrayMap does not keep insertion order, so field order is not
        // fixed.
        val json = ArrayMap<String?, Any?>()
        var errno = 0
        var code = errno
        var msg = "Succeed!"
        json["errno"] = errno
        json["code"] = code
        json["message"] = msg
        if (data != null) {
            json[key] = data
        }
        dispatcher.hybridView?.sendCallbackToJs(callbackId, dispatcher.gson.toJson(json))
    }

}
