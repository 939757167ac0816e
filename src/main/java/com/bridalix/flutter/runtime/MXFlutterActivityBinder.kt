/*
 * Copies route extras from a Bundle into an MXFlutterActivity. url and uniqueId are plain strings,
 * while params is URL-safe, unpadded Base64 of JSON that is decoded and parsed with Gson into a
 * map. Keys missing from the bundle leave the activity's fields unchanged, and a null bundle
 * changes nothing.
 */
package com.bridalix.flutter.runtime

import android.os.Bundle
import android.util.Base64
import cn.altavik.android.rudolph.IRouteBinder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MXFlutterActivityBinder : IRouteBinder {
    companion object {
        private const val url = "url"
        private const val params = "params"
        private const val uniqueId = "uniqueId"
    }

    override fun bind(obj: Any?, bundle: Bundle?) {
        val activity = obj as MXFlutterActivity

        if (bundle == null) {
            return
        }
        if (bundle.containsKey(url)) {
            activity.url = bundle.getString(url)!!
        }
        if (bundle.containsKey(params)) {
            val arg_params = bundle.getString(params)!!
            val json_params = String(Base64.decode(arg_params.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING))
            // Gson reads JSON numbers into a Map<String, Any> as Double, so 3 arrives as 3.0.
            val type = object : TypeToken<Map<String, Any>>() {}.type
            activity.params = Gson().fromJson(json_params, type) as Map<String, Any>?
        }
        if (bundle.containsKey(uniqueId)) {
            activity.uniqueId = bundle.getString(uniqueId)
        }
    }
}
