/*
 * Base page provider. It keeps the name of a JS function to call when a page opened with request
 * code 60002 returns. It also closes either the current activity or a stacked activity tagged with
 * a mark id. Results for other request codes reach only the entry stored under that code in
 * callbacks.
 */
package com.bridalix.arch.hybrid.jsbridge

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.collection.ArrayMap
import app.photo.EmptyValueCallback
import com.bridalix.arch.basic.StackUtils
import com.bridalix.arch.hybrid.jsbridge.model.JsMark
import com.bridalix.arch.hybrid.protocol.AbsProvider

/**
 * 默认Js提供者
 *
 */
open class MXPageProvider : AbsProvider() {
    /**
     * Name of the JS function set by the reshow event. While it is null or empty, results that
     * come back are not pushed to the page.
     */
    var reshowCallback: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val callback = callbacks.remove(requestCode)
        if (null != callback) {
            callback.onResult(resultCode, data)
        }
        // 60002：打开页面时使用的请求码
        if (requestCode == 60002) {
            // Copies each non-null extra into a map that Gson turns into JSON. For example, the
            // extras {id=5, name=null} reach the page as reshowFn({"id":5}), and a null intent
            // gives {}.
            val map: MutableMap<String, Any?> = ArrayMap()
            if (null != data) {
                val bundle = data.extras
                if (null != bundle) {
                    for (key in bundle.keySet()) {
                        if (null == bundle.get(key)) {
                            continue
                        }
                        map[key] = bundle.get(key)
                    }
                }
            }
            val json = gson.toJson(map)
            // The JSON is written inline as the function argument, and the value the evaluation
            // returns is thrown away.
            if (!TextUtils.isEmpty(reshowCallback)) hybridView?.evaluateJavascript(
                String.format("javascript:%s(%s)", reshowCallback, json),
                EmptyValueCallback()
            )
        }
    }


    open fun closePage(jsMark: JsMark?) {
            // With no mark id the page closes itself, but only if its context is an Activity.
            if (jsMark == null || TextUtils.isEmpty(jsMark.markId)) {
                (context as? Activity)?.finish()
                return
            }
            if (!TextUtils.isEmpty(jsMark.markId)) {
                StackUtils.ensureStack()
                val candidates = ArrayList<Activity>()
                // Only activities that carry a rolling-back id are searched. The first one whose
                // ROLLING_BACK_ID_KEY extra equals markId is finished, and if none match nothing
                // closes.
                for (activity in StackUtils.synonymStacks) {
                    if (StackUtils.hasRollingBackId(activity)) {
                        candidates.add(activity)
                    }
                }
                for (activity in candidates) {
                    val intent = activity.intent
                    val extras = intent.extras
                    if (extras != null && extras.getString("ROLLING_BACK_ID_KEY") == jsMark.markId) {
                        activity.finish()
                        break
                    }
                }
            }
        }

}
