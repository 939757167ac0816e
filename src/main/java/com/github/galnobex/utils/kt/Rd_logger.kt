/*
 * RDLogger objects carry a fixed tag, built from a class's simple name or taken from a string. The
 * extension methods turn any message into text, using "null" for a null value, and pass it with
 * that tag to the package-level d, v, e, i, w and wtf functions. Those forward to Logger, so level
 * filtering, code lines and file writing all happen there.
 */
package com.github.galnobex.utils.kt

import android.util.Log

fun rdLogger(clazz: Class<*>): RDLogger {
    return object : RDLogger {
        /**
         * getTag runs once here, so the tag is the simple name cut to 23 characters and stays
         * fixed for this object's life.
         */
        override val loggerTAG: String = getTag(clazz)
    }
}

fun rdLogger(tag: String): RDLogger {
    return object : RDLogger {
        override val loggerTAG: String

        init {
            // The string is kept as given, with no 23-character cut.
            loggerTAG = tag
        }
    }
}

fun RDLogger.debug(message: Any?, thr: Throwable? = null) {
    val msg = message?.toString() ?: "null"

    if (thr != null) {
        d(loggerTAG, msg, thr)
    } else {
        d(loggerTAG, msg)
    }
}

fun RDLogger.debug(message: () -> Any?) {
    // The supplier always runs here, before Logger decides whether the message is printed or
    // written, so the lambda form does not skip building the text.
    val msg = message()?.toString() ?: "null"
    d(loggerTAG, msg)
}

fun RDLogger.verbose(message: Any?, thr: Throwable? = null) {
    val msg = message?.toString() ?: "null"

    if (thr != null) {
        v(loggerTAG, msg, thr)
    } else {
        v(loggerTAG, msg)
    }
}

fun RDLogger.verbose(message: () -> Any?) {
    val msg = message()?.toString() ?: "null"
    v(loggerTAG, msg)
}

fun RDLogger.error(message: Any?, thr: Throwable? = null) {
    val msg = message?.toString() ?: "null"

    if (thr != null) {
        e(loggerTAG, msg, thr)
    } else {
        e(loggerTAG, msg)
    }

}

fun RDLogger.error(message: () -> Any?) {
    val msg = message()?.toString() ?: "null"
    e(loggerTAG, msg)

}

fun RDLogger.info(message: Any?, thr: Throwable? = null) {
    val msg = message?.toString() ?: "null"
    if (thr != null) {
        i(loggerTAG, msg, thr)
    } else {
        i(loggerTAG, msg)
    }
}

fun RDLogger.info(message: () -> Any?) {
    val msg = message()?.toString() ?: "null"
    i(loggerTAG, msg)
}

fun RDLogger.warn(message: Any?, thr: Throwable? = null) {
    val msg = message?.toString() ?: "null"
    if (thr != null) {
        w(loggerTAG, msg, thr)
    } else {
        w(loggerTAG, msg)
    }

}

fun RDLogger.warn(message: () -> Any?) {
    val msg = message()?.toString() ?: "null"
    w(loggerTAG, msg)
}

fun RDLogger.wtf(message: Any?, thr: Throwable? = null) {
    val msg = message?.toString() ?: "null"

    if (thr != null) {
        wtf(loggerTAG, msg, thr)
    } else {
        wtf(loggerTAG, msg)
    }
}

fun Throwable.getStackTraceString(): String = Log.getStackTraceString(this)

private fun RDLogger.log(message: Any?,
                         thr: Throwable?,
                         func: (String, String) -> Unit,
                         fThrowable: (String, String, Throwable) -> Unit) {
    val msg = message?.toString() ?: "null"

    if (thr != null) {
        fThrowable(loggerTAG, msg, thr)
    } else {
        func(loggerTAG, msg)
    }
}

// Android log tags are cut to at most 23 characters
internal fun getTag(clazz: Class<*>): String =
        clazz.simpleName.let { if (it.length > 23) it.substring(0, 23) else it }

/**
 * Takes the tag from T's simple name through the same getTag cut.
 */
private inline fun <reified T : Any> rdLogger(): RDLogger {
    return rdLogger(T::class.java)
}
