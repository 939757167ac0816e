/*
 * Holds a BiFunction object whose apply ignores both arguments and always throws
 * NullPointerException.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.BiFunction

internal val ZIP_WITH_FUNCTION_4 = object : BiFunction<Any, Any, Any> {
    override fun apply(t1: Any, t2: Any): Any {
        throw NullPointerException()
    }
}
