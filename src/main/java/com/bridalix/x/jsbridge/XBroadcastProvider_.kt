/*
 * Handles the three event.broadcast actions a web page can call. Send passes a named event and its
 * data to the native listeners, add records which JS callback should receive events of a name, and
 * remove drops that record. Wrapper names match without regard to case, and any other wrapper goes
 * to the parent.
 */
package com.bridalix.x.jsbridge

import android.util.Log

import com.bridalix.arch.hybrid.protocol.JSCallback
import com.bridalix.arch.utils.LoggerUtil
import com.bridalix.x.jsbridge.protocol.XJSBridgeEvent
import com.bridalix.x.jsbridge.protocol.XJSBridgeServiceRouter

import org.json.JSONException
import org.json.JSONObject

open class XBroadcastProvider_ : XBroadcastProvider() {

    override fun handleEvent(wrapper: String, param: String, callback: JSCallback) {
        if ("event.broadcast.send".equals(wrapper, ignoreCase = true)) {
            val obj = JSONObject(param)
            try {
                val name = obj.optString("name")
                val data = obj.optJSONObject("data")
                // The map stays null when the payload has no data object, so listeners get a null
                // map rather than an empty one.
                var map: MutableMap<Any, Any>? = null
                if(data != null) {
                    map = LinkedHashMap()
                    for (key in data.keys()) {
                        map[key] = data[key]
                    }
                }
                XJSBridgeServiceRouter.getService().sendEvent(XJSBridgeEvent(name, map))
                callback.onFinish()
            } catch (e: JSONException) {
                Log.e("XBroadcastProvider", "sendBroadCastReceiver,failed!", e)
                // Only a parse failure inside this block reports error 101, and in that case the
                // callback never gets onFinish.
                callback.onError(101, "解析异常")
            }
        } else if ("event.broadcast.add".equals(wrapper, ignoreCase = true)) {
            val obj = JSONObject(param)
            LoggerUtil.d("XBroadcastProvider", "registerBroadCastReceiver")
            val name = obj.optString("name")
            val callbackName = obj.optString("callback")
            // Each name holds one callback, so adding the same name again replaces the earlier
            // callback name.
            broadcastReceivers.put(name, callbackName)
            callback.onFinish()
        } else if ("event.broadcast.remove".equals(wrapper, ignoreCase = true)) {
            val obj = JSONObject(param)
            LoggerUtil.d("XBroadcastProvider","unregisterBroadCastReceiver")
            val name = obj.optString("name")
            broadcastReceivers.remove(name)
            callback.onFinish()
        } else {
            super.handleEvent(wrapper, param, callback)
        }
    }
}
