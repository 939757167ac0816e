/*
 * Subscribes to and disposes the upstream on the io scheduler, and delivers results on Android's
 * main thread.
 */
package com.bridalix.arch.net.protocol.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class MXNetTransformer<T> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // Only observeOn affects what follows: operators chained after this transformer run on the
        // main thread.
        val subscribeOn = upstream.subscribeOn(Schedulers.io()) //线程调度
        val unsubscribeOn =
            subscribeOn.unsubscribeOn(Schedulers.io()) //线程调度
         return unsubscribeOn
            .observeOn(AndroidSchedulers.mainThread()) //在主线程观察

    }


}
