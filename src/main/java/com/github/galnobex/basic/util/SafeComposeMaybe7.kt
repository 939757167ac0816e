/*
 * Supplies a MaybeTransformer whose apply returns the same Maybe, leaving the chain untouched when
 * composed.
 */
package com.github.galnobex.basic.util

import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer

internal val SAFE_COMPOSE_MAYBE_7 = object : MaybeTransformer<Any, Any> {
    override fun apply(upstream: Maybe<Any>): MaybeSource<Any> {
        return upstream
    }

}
