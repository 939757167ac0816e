/*
 * Lifecycle observer that owns a CompositeDisposable and, on ON_DESTROY, logs its size and then
 * disposes it.
 */
package com.github.galnobex.basic.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.helper.newBuilderStr
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.i
import io.reactivex.disposables.CompositeDisposable

/**
 * 释放 Rxjava 生命周期相同的
 */
class RxSafeSubscribe : LifecycleObserver, RDLogger {
    private val compositeDisposable = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clean() {
        i(loggerTAG, newBuilderStr("===> SafeSubscribe compositeDisposable size[").append(compositeDisposable.size()).append("] clean").toString())
        // A disposed CompositeDisposable disposes anything added later at once, so this observer
        // cannot be reused after destroy.
        compositeDisposable.dispose()
    }


}
