/*
 * Increments loadCount on each load callback regardless of its success flag and logs the total.
 */
package com.velvovio.ui.tpv

import android.util.Log

class ProductFirstLoadCounter :RetryImageView.LoadSuccessListener {
    var loadCount:Int=0;
    override fun onLoadSuccess(success: Boolean, width: Int, height: Int, url: String?) {
        loadCount++
        Log.e("mira",  "loadCount===${loadCount}")
    }

}
