/*
 * Saves the live poster's root layout to a file on each global layout pass and passes the path,
 * even an empty one, to the callback. It removes itself from the observer it was given only after
 * a non-empty path.
 */
package com.velvovio.ui.xd.view

import android.text.TextUtils
import android.util.Log
import android.view.ViewTreeObserver
import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.util.ImagesUtils

class LiveViewImagePathListener(
    val liveView: LiveView,
    val callback: SingleImageCallBack?,
    val observer: ViewTreeObserver)  : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        val path = ImagesUtils.saveViewToFile(liveView.dataBinding.xLiveCl)
        Log.e(liveView.logTag, "path---$path")
        callback?.onImageSelected(path)
        // keep listening until the view could be saved
        if (!TextUtils.isEmpty(path)) {
            observer.removeOnGlobalLayoutListener(this)
        }

    }
}
