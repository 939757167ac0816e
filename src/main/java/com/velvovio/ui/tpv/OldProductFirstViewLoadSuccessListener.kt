/*
 * Increments loadCount on every callback, whether or not the load succeeded, then logs the new
 * count.
 */
package com.velvovio.ui.tpv

import android.util.Log

class OldProductFirstViewLoadSuccessListener : RetryImageView.LoadSuccessListener {
    var loadCount = 0
    override fun onLoadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        loadCount++
        Log.e("kang", "loadCount===" + loadCount)
    }
}
