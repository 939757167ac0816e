/*
 * Counts each load callback, whatever its success flag, and logs the running total at error level.
 */
package com.velvovio.ui.tpv

import android.util.Log

class LoadCountSuccessListener : RetryImageView.LoadSuccessListener {

    private var loadCount: Int = 0

    override fun onLoadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        Log.e("dev","loadCount===" + ++loadCount)
    }

}
