/*
 * Observer base with no-op onSubscribe, onError and onComplete, leaving only onNext for subclasses
 * to implement.
 */
package com.bridalix.arch.net.protocol.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

open abstract class MXSimpleObserver<T : Any?> : Observer<T> {

    override fun onSubscribe(d: Disposable) {

    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
