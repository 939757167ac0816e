/*
 * Copies the "url" and "title" string extras from a Bundle onto a PolicyWebViewActivity; a null
 * Bundle changes nothing, and a missing key leaves that field at its default.
 */
package com.bridalix.x.splash

import android.os.Bundle
import cn.altavik.android.rudolph.IRouteBinder

class PolicyWebViewActivityBinder : IRouteBinder {

    override fun bind(targetObject: Any?, extras: Bundle?) {
        val target = targetObject as PolicyWebViewActivity?
        if (extras != null) {
            if (extras.containsKey(url)) {
                target!!.url = extras.getString(url) as String
            }
            if (extras.containsKey(title)) {
                target!!.title = extras.getString(title) as String
            }
        }
    }

    companion object {
        /**
         * These names are used both as the Bundle keys and to match the activity's fields.
         */
        private const val url = "url"
        private const val title = "title"
    }
}
