/*
 * Loads one page of list items for a fragment by subscribing to the Flowable that the subclass
 * builds in createFlowable. The work runs on the io scheduler and results arrive on the main
 * thread. Each emitted list goes to a list consumer, and each failure goes to an error consumer
 * wrapped by the shared error delegate.
 */
package com.github.galnobex.basic.base

import app.rx.callbacks.FlowerFragmentErrorConsumer
import app.rx.callbacks.FlowerFragmentListConsumer

import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RxFlowerBindingFragment:
        RxRecyclerBindingFragment() {
    companion object{
        const val initialPage2=0
    }

    override fun loadData(isRefresh: Boolean, pageCount: Int) {
        // The subscription is passed to addDisposable. A Flowable that completes without emitting
        // never reaches the list consumer, because completion is not handled here.
        addDisposable(createFlowable(isRefresh,pageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        FlowerFragmentListConsumer(isRefresh,this)
                        ,ErrorDelegateController.getInstance().getErrorDelegate().createErrorConsumer(FlowerFragmentErrorConsumer(
                                this,
                                isRefresh
                        )))
        )

    }

    /**
     * loadData calls this with the same arguments. When the call comes through requestPage,
     * pageCount is 1 for a refresh and one more than the last page for a load-more.
     */
    abstract fun createFlowable(isRefresh:Boolean,pageCount: Int): Flowable<MutableList<IRVItemDelegate>>
}
