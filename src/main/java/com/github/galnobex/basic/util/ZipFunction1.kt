/*
 * Declares a BiFunction through a SAM lambda, and every call throws NullPointerException.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.BiFunction

internal val ZIP_FUNCTION_1 = BiFunction<Any, Any, Any> { t1, t2 -> throw NullPointerException() }
