/*
 * Optionally ties a stream to the lifecycle of the current context. With untilDestroy set, it
 * completes the stream when that context reports ON_DESTROY; otherwise it returns the upstream
 * unchanged. The context is read from StackManger when apply runs, not when the stream is
 * subscribed.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.basic.base.lifecycler.ILifeCycleProvider
import com.github.galnobex.managers.StackManger

import androidx.lifecycle.Lifecycle

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class PicRepositoryImplRequestPicUpload1SpecialSafeSubscribe1 : ObservableTransformer<Any, Any> {
    /**
     * Defaults to false, so the transformer is a pass-through unless a caller sets this before
     * composing it.
     */
    var untilDestroy: Boolean = false

    // When enabled, stops the stream once the current lifecycle provider is destroyed
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return if (untilDestroy) {
            // A current context that is not an ILifeCycleProvider, including null, gets no
            // binding. Otherwise takeUntil completes the downstream on the first ON_DESTROY
            // emission and disposes the upstream.
            if (StackManger.instance.currentContext !is ILifeCycleProvider) it
            else it.takeUntil((StackManger.instance.currentContext as ILifeCycleProvider).bindUntilEvent<Any>(Lifecycle.Event.ON_DESTROY).observable)
        } else it
    }

}
