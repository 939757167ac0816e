/*
 * Provides a Consumer of Disposable whose accept throws NullPointerException for any disposable it
 * is given.
 */
package com.github.galnobex.basic.util

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal val DEFAULT_SUBSCRIBE_CONSUMER = object : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        throw NullPointerException()
    }
}
