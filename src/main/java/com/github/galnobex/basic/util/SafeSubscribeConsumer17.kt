/*
 * Holds a Consumer of Any; each accept call ignores the value and throws NullPointerException.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.Consumer

internal val SAFE_SUBSCRIBE_CONSUMER_17 : Consumer<Any> = object : Consumer<Any> {
    override fun accept(t: Any?) {
        throw NullPointerException()
    }
}
