package com.github.galnobex.utils.kt

import android.util.Log

/**
 * Every helper forwards to the shared Logger instance with an android.util.Log priority; overloads
 * lacking a tag or throwable pass null for it.
 */
fun d(log: String?) {
    Logger.getInstance().innerLog(Log.DEBUG, null, log, null)
}

fun d(tag: String?, log: String?) {
        Logger.getInstance().innerLog(Log.DEBUG, tag, log, null)
}

fun d(tag: String?, log: String?, thr: Throwable?) {
    Logger.getInstance().innerLog(Log.DEBUG, tag, log, thr)

}

fun d(log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.DEBUG, null, log, thr)
}

/**
 * Error has no message-only overload, so a tag-less error call must pass a throwable argument,
 * which may be null.
 */
fun e(tag: String?, log: String?) {
        Logger.getInstance().innerLog(Log.ERROR, tag, log, null)

}

fun e(tag: String?, log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.ERROR, tag, log, thr)
}

fun e(log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.ERROR, null, log, thr)
}


fun i(log: String?) {
    Logger.getInstance().innerLog(Log.INFO, null, log, null)
}

fun i(tag: String?, log: String?) {
    Logger.getInstance().innerLog(Log.INFO, tag, log, null)
}

fun i(tag: String?, log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.INFO, tag, log, thr)
}

fun i(log: String?, thr: Throwable?) {
    Logger.getInstance().innerLog(Log.INFO, null, log, thr)
}


/**
 * Unlike the other levels, the tag-less verbose overloads need a non-null message.
 */
fun v(log: String) {
        Logger.getInstance().innerLog(Log.VERBOSE, null, log, null)
}

fun v(tag: String?, log: String?) {
    Logger.getInstance().innerLog(Log.VERBOSE, tag, log, null)
}

fun v(tag: String?, log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.VERBOSE, tag, log, thr)
}

fun v(log: String, thr: Throwable?) {
    Logger.getInstance().innerLog(Log.VERBOSE, null, log, thr)
}


fun w(log: String?) {
        Logger.getInstance().innerLog(Log.WARN, null, log, null)
}

fun w(tag: String?, log: String?) {
        Logger.getInstance().innerLog(Log.WARN, tag, log, null)
}

fun w(tag: String?, log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.WARN, tag, log, thr)
}

fun w(log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.WARN, null, log, thr)
}

// wtf is logged at error level
fun wtf(tag: String?, log: String?) {
        Logger.getInstance().innerLog(Log.ERROR, tag, log, null)
}

fun wtf(tag: String?, log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.ERROR, tag, log, thr)
}

fun wtf( log: String?, thr: Throwable?) {
        Logger.getInstance().innerLog(Log.ERROR, null, log, thr)
}
