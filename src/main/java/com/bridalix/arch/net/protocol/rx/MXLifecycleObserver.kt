/*
 * Rx Observer that keeps the Disposable it receives in onSubscribe and disposes it when its bound
 * scope ends: a LifecycleOwner reaching ON_DESTROY, or any change on an MXViewModel's cleared
 * property. onComplete performs the same teardown. The no-arg constructor binds to nothing, so
 * disposal then rests on onComplete or the caller. Subclasses override onNext and onError.
 */
package com.bridalix.arch.net.protocol.rx

import androidx.databinding.Observable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.bridalix.arch.mvvm.MXViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 生命周期的约束 观察者，自动管理订阅者的生命周期。
 */
open class MXLifecycleObserver<T : Any?> : Observer<T> {
    /**
     * Set in onSubscribe and reset to null by every teardown path, so a second teardown finds
     * nothing to dispose.
     */
    var disposable: Disposable? = null

    constructor(owner: LifecycleOwner) {
        // The anonymous observer removes itself after firing, so the lifecycle stops referencing
        // this instance once it is destroyed.
        owner.lifecycle
            .addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // 判断被订阅者是否主动被取消了
                    val disposable = disposable
                    // Skips dispose when the stream already ended or was cancelled elsewhere.
                    if (disposable != null && !disposable.isDisposed) {
                        disposable.dispose() //取消订阅
                    }
                    this@MXLifecycleObserver.disposable = null
                    owner.lifecycle.removeObserver(this)
                }
            })
    }

    constructor()


    override fun onNext(data: T & Any) {}
    override fun onComplete() {
        // 判断被订阅者是否主动被取消了
        val disposable = disposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose() //取消订阅
        }
        this.disposable = null
    }

    override fun onError(e: Throwable) {
    }

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
    }

    constructor(vm: MXViewModel) {
        // Any property change on cleared triggers teardown, whatever its value; the callback then
        // unregisters itself.
        vm.cleared.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // 判断被订阅者是否主动被取消了
                val disposable = disposable
                if (disposable != null && !disposable.isDisposed) {
                    disposable.dispose() //取消订阅
                }
                this@MXLifecycleObserver.disposable = null
                vm.cleared.removeOnPropertyChangedCallback(this)
            }

        })
    }
}
