/*
 * When the publish dialog is destroyed, clears the activity's dialog reference, then after 200 ms
 * re-centres the list on the adapter's selected position, or 0.
 */
package com.bridalix.x.home.main.view

import android.os.Handler
import com.bridalix.flutter.runtime.protocol.IFlutterDialogFragment

class PublishDialogCallback(private val activity: OneToMultiProductActivity) : IFlutterDialogFragment.Callback {
    override fun onDestroy() {
        activity.publishDialog = null
        Handler().postDelayed({ activity.smoothToProductPosition(activity.adapter?.getTargetIndex() ?: 0) }, 200)
    }
}
