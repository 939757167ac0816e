/*
 * Base IJSProvider whose start, resume, pause, stop, destroy and save-state hooks do nothing, and
 * whose handleEvent reports error 103. addCallback hands out increasing request codes and stores
 * each callback under its code; onActivityResult later removes that callback and runs it.
 */
package com.bridalix.arch.hybrid.protocol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.ArrayMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bridalix.arch.hybrid.protocol.exctpion.HybridException
import org.json.JSONException

abstract class AbsProvider : IJSProvider {

    @JvmField
    var hybridView: IHybridView? = null
    @JvmField
    var requestCodeCounter = 20000

    @JvmField
    var gson: Gson = GsonBuilder().create()

    /**
     * 按请求码缓存的结果回调
     */
    @JvmField
    val callbacks: MutableMap<Int, OnActivityResultCallback?> = ArrayMap()

    override fun setHybridView(hybridView: IHybridView?) {
        this.hybridView = hybridView
    }

    open val context: Context?
        get() = hybridView?.getContext()

    override fun onResume() {}
    override fun onPause() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onDestroy() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Removing the entry means a callback runs at most once. A code with no entry finds
        // nothing, so the result is ignored.
        val onActivityResultCallback = callbacks.remove(requestCode)
        onActivityResultCallback?.onResult(resultCode, data)
    }

    override fun onSaveState(outState: Bundle) {}

    @Throws(JSONException::class)
    override fun handleEvent(event: String, params: String, callback: JSCallback) {
        // Fallback for unhandled events: it reports error 103, with the event name as the message.
        callback.onError(103, event)
    }

    @Throws(HybridException::class)
    fun validateRequest(request: Any?) {
        if (request == null) {
            throw HybridException(101, "参数无效！")
        }
    }

    /**
     * 登记结果回调，返回为其分配的请求码
     */
    open fun addCallback(callback: OnActivityResultCallback?): Int {
        val requestCode = requestCodeCounter++
        callbacks[requestCode] = callback
        return requestCode
    }
}
