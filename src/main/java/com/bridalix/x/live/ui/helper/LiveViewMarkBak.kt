/*
 * Holds a current tag and data string, plus a background HandlerThread whose handler can clear
 * them. reset() empties the handler's queue and both strings, and a message with what == 1 on that
 * thread calls reset(). obtainHandler() builds the thread and handler lazily and rebuilds them
 * whenever either is missing, the thread has died, or the handler's reference to this helper has
 * been cleared.
 */
package com.bridalix.x.live.ui.helper

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.os.Process

import com.bridalix.arch.utils.LoggerUtil

import java.lang.ref.SoftReference

class LiveViewMarkBak() {

    companion object

    private var handler: MarkHandler? = null
    private var thread: HandlerThread? = null

    internal var currentTag: String = ""
    internal var currentData: String = ""

    class MarkHandler(helper: LiveViewMarkBak, looper: Looper) : Handler(looper) {
        /**
         * A soft reference means the handler does not hold this helper strongly; once it is
         * cleared, handleMessage ignores messages and obtainHandler builds a new handler.
         */
        val helperRef: SoftReference<LiveViewMarkBak> = SoftReference(helper)

        override fun handleMessage(msg: Message) {
            val bak = helperRef.get() ?: return
            // Message 1 clears the current mark state
            if (msg.what == 1) {
                LoggerUtil.d("LiveViewMark", "receive....")
                LoggerUtil.d("LiveViewMark", "startMark ---- > clear....")
                bak.reset()
            }
        }
    }

    internal fun obtainHandler(): MarkHandler {
        val loadHandler: HandlerThread
        val temp = thread
        // Example: if the thread has died, or helperRef.get() returns null, a new thread and
        // handler replace the old ones; otherwise the existing handler is returned.
        if (temp == null || !temp.isAlive || handler == null || handler!!.helperRef.get() == null) {
            loadHandler = HandlerThread(LiveViewMarkBak::class.java.name, Process.THREAD_PRIORITY_BACKGROUND)
            thread = loadHandler
            thread!!.start()
            // Reading looper waits until the started thread has prepared its Looper, so this must
            // come after start().
            handler = MarkHandler(this@LiveViewMarkBak, thread!!.looper)
        }
        return handler!!
    }

    fun reset() {
        // Drops every pending message and callback, which may first start the thread through
        // obtainHandler.
        obtainHandler().removeCallbacksAndMessages(null)
        currentTag = ""
        currentData = ""
    }
}
