/*
 * Pass-through transformer: apply hands back the same Observable and adds no operators, schedulers
 * or error handling.
 */
package com.github.galnobex.basicpic

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class PicRepositoryImplInnerCompressSafeSubscribe2 : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it
    }
}
