/*
 * Loads list items for a fragment from the Observable that the subclass builds in
 * createObservable. The work runs on the io scheduler and results arrive on the main thread. Each
 * emitted list goes to the list consumer, and errors go to an error consumer wrapped by the shared
 * error delegate.
 */
package com.github.galnobex.basic.base

import app.rx.callbacks.ObservableFragmentErrorConsumer
import app.rx.callbacks.ObservableFragmentListConsumer

import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RxObservableBindingFragment:
        RxRecyclerBindingFragment() {
    companion object{
        const val initialPage6=0
    }

    override fun loadData(isRefresh: Boolean, pageCount: Int) {
        // Every emission reaches the list consumer, so two emitted lists call it twice. An
        // Observable that only completes never calls it, because completion is not handled.
        addDisposable(createObservable(isRefresh,pageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ObservableFragmentListConsumer(isRefresh,this)
                        ,ErrorDelegateController.getInstance().getErrorDelegate().createErrorConsumer(ObservableFragmentErrorConsumer(
                                this,
                                isRefresh
                        )))
        )
    }

    /**
     * Called once per loadData. Through requestPage, pageCount is 1 for a refresh and one more
     * than the last page for a load-more.
     */
    abstract fun createObservable(isRefresh:Boolean,pageCount: Int):
            Observable<MutableList<IRVItemDelegate>>
}
