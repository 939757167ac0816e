/*
 * Supplies a SingleTransformer whose apply returns the same Single, leaving the chain untouched
 * when composed.
 */
package com.github.galnobex.basic.util

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

internal val SAFE_COMPOSE_SINGLE_3 = object : SingleTransformer<Any, Any> {
    override fun apply(it: Single<Any>): SingleSource<Any> {
        return it
    }
}
