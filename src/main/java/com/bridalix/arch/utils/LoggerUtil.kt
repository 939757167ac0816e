/*
 * Sends log calls to android.util.Log under a tag through a companion object that implements the
 * ILogger marker interface, so the companion itself can be passed around as a logger value. The
 * short aliases d, i, e, w and log forward to the full-named methods, and log is the same as
 * debug. JvmStatic and JvmOverloads let Java callers skip Companion and leave out the throwable.
 */
package com.bridalix.arch.utils

import android.util.Log

class LoggerUtil {

    companion object : ILogger {

        @JvmStatic fun debug(tag: String?, message: String?) {
            Log.d(tag, message)
        }

        @JvmStatic fun verbose(tag: String?, message: String?) {
            Log.v(tag, message)
        }

        @JvmStatic @JvmOverloads fun warn(tag: String?, message: String?, throwable: Throwable? = null) {
            Log.w(tag, message, throwable)
        }

        @JvmStatic @JvmOverloads fun error(tag: String?, message: String?, throwable: Throwable? = null) {
            Log.e(tag, message, throwable)
        }

        @JvmStatic fun errorWithThrowable(tag: String?, throwable: Throwable) {
            Log.e(tag, "", throwable)
        }

        /**
         * Writes the stack trace to standard error instead of Log, and the tag is not used.
         */
        @JvmStatic fun printThrowable(tag: String?, throwable: Throwable) {
            throwable.printStackTrace()
        }

        @JvmStatic fun info(tag: String?, message: String?) {
            Log.i(tag, message)
        }

        // The short names most callers use.
        @JvmField val instance: Companion = this

        @JvmStatic fun d(tag: String?, message: String?) = debug(tag, message)

        @JvmStatic fun i(tag: String?, message: String?) = info(tag, message)

        @JvmStatic fun log(tag: String?, message: String?) = debug(tag, message)

        @JvmStatic @JvmOverloads fun e(tag: String?, message: String?, throwable: Throwable? = null) = error(tag, message, throwable)

        @JvmStatic @JvmOverloads fun w(tag: String?, message: String?, throwable: Throwable? = null) = warn(tag, message, throwable)
    }

    interface ILogger

}
