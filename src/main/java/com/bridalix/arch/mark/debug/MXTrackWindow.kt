package com.bridalix.arch.mark.debug

import android.os.Handler
import android.os.Looper

/**
 * The debug window that lists the marks as they are sent; marks are appended only while a
 * [TrackView] is shown.
 */
object MXTrackWindow {

    @JvmField
    var trackView: TrackView? = null

    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())
}
