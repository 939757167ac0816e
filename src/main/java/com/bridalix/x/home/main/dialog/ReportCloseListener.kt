/*
 * Dismisses the given Flutter dialog fragment when the "event.xdAppReport.close" event arrives and
 * returns true, meaning handled; any other event returns false.
 */
package com.bridalix.x.home.main.dialog

import com.bridalix.flutter.runtime.protocol.IFlutterDialogFragment
import com.bridalix.x.event.protocol.XEvent
import com.bridalix.x.event.protocol.XEventListener

class ReportCloseListener(private val fragment: IFlutterDialogFragment) : XEventListener {
    override fun onEvent(event: XEvent): Boolean {
        if (event.key == "event.xdAppReport.close") {
            fragment.getDialogFragment().dismiss()
            return true
        }
        return  false
    }
}
