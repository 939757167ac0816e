/*
 * Counts load callbacks: each onLoadSuccess increments loadCount and logs it, whatever the success
 * flag.
 */
package com.velvovio.ui.tpv

import android.util.Log

class ProductSupperExplosiveLoadSuccessListener : RetryImageView.LoadSuccessListener {

    var loadCount = 0

    override fun onLoadSuccess(success: Boolean, width : Int, height : Int, url: String?) {
        Log.e("tester", "loadCount===" + ++loadCount)
    }
}
