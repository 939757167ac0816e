/*
 * Defines a BiFunction through a SAM lambda that throws NullPointerException on every call.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.BiFunction

internal val COMBINE_LATEST_FUNCTION_1 = BiFunction<Any, Any, Any> { t1: Any?, t2: Any? ->
    throw NullPointerException()
}
