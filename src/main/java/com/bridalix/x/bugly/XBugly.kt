package com.bridalix.x.bugly

import android.app.Application
import com.welrerio.log.protocol.router.LoggerRouter

/**
 * Crash reporting: an uncaught exception is written to the app log (which the log report uploads)
 * before the previous handler gets it. The crash SDK's own upload host can't be reached here.
 */
object XBugly {

    @JvmStatic
    fun init(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            LoggerRouter.getLogger()?.logWithThrowable(
                "XBugly", "crash in ${thread.name}, ${application.packageName}", throwable
            )
            previous?.uncaughtException(thread, throwable)
        }
    }
}
