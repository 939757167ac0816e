/*
 * Casts each value to ErrorDTO, then throws NullPointerException, so accept never returns
 * normally.
 */
package com.github.galnobex.basic.base.exception

import io.reactivex.functions.Consumer

class ErrorTransformConsumer<T> : Consumer<T> {
    override fun accept(t: T) {
        val wrapper = t as ErrorDTO
        throw NullPointerException()
    }
}
