/*
 * Observable view model that registers itself at construction as an observer of the current
 * context's lifecycle, and logs when ON_DESTROY reaches onCleared.
 */
package com.github.galnobex.basic.base

import androidx.databinding.BaseObservable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.github.galnobex.utils.kt.RDLogger
import com.github.galnobex.utils.kt.d
import com.github.galnobex.utils.kt.w
import com.bridalix.arch.basic.StackUtils

/**
 * 基于Binding View 生命周期观察者.
 *
 * */

abstract class ALifeCycleViewModel :
        BaseObservable(),
        LifecycleObserver,
        RDLogger {

    /**
     * Returns a lifecycle only when the current context from StackUtils is a LifecycleOwner, and
     * null otherwise.
     */
    open fun getLifecycle2(): Lifecycle? {
        return if (StackUtils.currentContext() is LifecycleOwner) {
            (StackUtils.currentContext() as LifecycleOwner).lifecycle
        } else {
            null
        }
    }

    /**
     * Runs inside the base constructor, so an overriding getLifecycle2 executes before subclass
     * properties are initialized; a null result means no registration, only a warning.
     */
    init {
        val lifeCycle = getLifecycle2()
        lifeCycle?.addObserver(this)
        val s = "==> ViewModel getLifeCycle Lifecycle falied"
        if (lifeCycle == null) w(loggerTAG, s)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onCleared() {
        d(loggerTAG, "==> onCleared")
    }
}
