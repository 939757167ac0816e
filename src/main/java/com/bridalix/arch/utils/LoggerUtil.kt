package com.bridalix.arch.utils

import android.util.Log

class LoggerUtil {

    companion object : ILogger {

        @JvmStatic fun debug(tag: String?, message: String) {
            Log.d(tag, message)
        }

        @JvmStatic fun verbose(tag: String?, message: String) {
            Log.v(tag, message)
        }

        @JvmStatic fun warn(tag: String?, message: String) {
            Log.w(tag, message)
        }

        @JvmStatic fun error(tag: String?, message: String) {
            Log.e(tag, message)
        }

        @JvmStatic fun errorWithThrowable(tag: String?, throwable: Throwable) {
            // The message is empty; the stack trace carries the detail.
            Log.e(tag, "", throwable)
        }

        @JvmStatic fun printThrowable(tag: String?, throwable: Throwable) {
            // The tag is ignored and output goes to standard error rather than Log.
            throwable.printStackTrace()
        }

        @JvmStatic fun info(tag: String?, message: String) {
            Log.i(tag, message)
        }
    }

    interface ILogger

}
