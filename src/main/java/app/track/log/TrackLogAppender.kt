/*
 * Appends one log string to the debug track window's text view, then posts a scroll-to-bottom task
 * to the window's main handler. If the view, its text view or the handler is missing, the steps
 * that need it are skipped.
 */
package app.track.log

import android.os.Handler
import android.widget.TextView

import com.bridalix.arch.mark.debug.MXTrackWindow
import com.bridalix.arch.mark.debug.TrackView

class TrackLogAppender(
        private val log: String
) : Runnable {
    override fun run() {
        val trackView: TrackView? = MXTrackWindow.trackView
        if (trackView != null) {
            val txtLogger: TextView? = trackView.txtLogger
            if (txtLogger != null) {
                txtLogger.append(log)
                val mainHandler: Handler? = MXTrackWindow.mainHandler
                if (mainHandler != null) {
                    mainHandler.post(ScrollToBottomTask.instance)
                }
            }
        }
    }
}
