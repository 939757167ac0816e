/*
 * Counts callbacks and logs the pre-incremented count, so the first call logs 1.
 */
package com.velvovio.ui.tpv

import android.util.Log

class OldProductProtrudeViewLoadSuccessListener : RetryImageView.LoadSuccessListener {
    var loadCount = 0
    override fun onLoadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        Log.e("kang", "loadCount===" + ++loadCount)
    }
}
