/*
 * Saves the product view's content layout to an image file on each global layout, passes the path
 * to the callback, and then detaches from the observer it was given.
 */
package com.velvovio.ui.xd.view

import android.text.TextUtils
import android.util.Log
import android.view.ViewTreeObserver

import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.util.ImagesUtils

class ImagePathListener(
    private val view: ProductView,
    private val callback: SingleImageCallBack?,
    private val observer: ViewTreeObserver,
) : ViewTreeObserver.OnGlobalLayoutListener {

     override fun onGlobalLayout() {
        val bitmapPath = ImagesUtils.saveViewToFile(view.dataBinding.xProductCl)
        Log.e(view.logTag,"path---$bitmapPath")
        callback?.onImageSelected(bitmapPath)
        // An empty path keeps it registered, so the next layout pass retries the save.
        if (!TextUtils.isEmpty(bitmapPath)) {
            observer.removeOnGlobalLayoutListener(this)
        }
    }
}
