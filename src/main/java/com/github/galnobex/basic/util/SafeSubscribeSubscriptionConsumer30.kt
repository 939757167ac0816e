/*
 * Defines a Consumer of Subscription whose accept throws NullPointerException before anything is
 * requested on it.
 */
package com.github.galnobex.basic.util

import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

internal val SAFE_SUBSCRIBE_SUBSCRIPTION_CONSUMER_30 : Consumer<Subscription> = object : Consumer<Subscription> {
    override fun accept(t: Subscription?) {
        throw NullPointerException()
    }
}
