/*
 * Provides a FlowableTransformer that returns its upstream unchanged, so applying it with compose
 * adds no operators.
 */
package com.github.galnobex.basic.util

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import org.reactivestreams.Publisher

internal val SAFE_COMPOSE_FLOWABLE_5 = object : FlowableTransformer<Any, Any> {
    override fun apply(upstream: Flowable<Any>): Publisher<Any> {
        return upstream
    }

}
