/*
 * Logs under the tag "develop" only when the application is marked debuggable. The flag is checked
 * on every call.
 */
package com.bridalix.x.soul.engine.view.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log

class LogUtil {

    companion object {
        fun logDebug(context: Context, msg: String) {
            if (context.applicationInfo != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)) {
                Log.d("develop", msg)
            }
        }

    }
}
