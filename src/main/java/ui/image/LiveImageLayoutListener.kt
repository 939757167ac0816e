/*
 * Runnable that registers a LiveImagePathListener for global layout events on the content layout.
 * The listener receives the view, the callback and the observer, so the work waits for a layout
 * pass.
 */
package ui.image

import com.velvovio.ui.interf.SingleImageCallBack
import com.velvovio.ui.xd.view.LiveImagePathListener
import com.velvovio.ui.xd.view.LiveView

class LiveImageLayoutListener(private val view: LiveView, private val callback: SingleImageCallBack) : Runnable {
    override fun run() {
        val viewTreeObserver = view.binding.contentLayout.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(LiveImagePathListener(view, callback, viewTreeObserver))
    }
}
