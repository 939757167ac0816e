/*
 * Supplies an ObservableTransformer whose apply returns the same Observable, leaving a composed
 * chain as it was.
 */
package com.github.galnobex.basic.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

internal val SAFE_COMPOSE_OBSERVABLE_2 = object : ObservableTransformer<Any, Any>{
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it
    }
}
