/*
 * Loads one page of list items for an activity from the Single that the subclass builds in
 * createSingle. The work runs on the io scheduler and results arrive on the main thread. The list
 * goes to the list consumer, and an error goes to an error consumer wrapped by the shared error
 * delegate.
 */
package com.github.galnobex.basic.base

import app.rx.callbacks.SingleActivityErrorConsumer
import app.rx.callbacks.SingleActivityListConsumer

import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RxSingleBindingActivity:
        RxRecyclerBindingBaseActivity() {
    companion object{
        const val initialPage7=0
    }

    override fun loadData(isRefresh: Boolean, pageCount: Int) {
        // A Single ends with exactly one value or one error, so exactly one of the two consumers
        // runs. The subscription is passed to addDisposable.
        addDisposable(createSingle(isRefresh,pageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SingleActivityListConsumer(isRefresh,this)
                        ,ErrorDelegateController.getInstance().getErrorDelegate().createErrorConsumer(SingleActivityErrorConsumer(
                                this,
                                isRefresh
                        )))
        )
    }
    /**
     * Called once per loadData. Through requestPage, pageCount is 1 for a refresh and one more
     * than the last page for a load-more.
     */
    abstract fun createSingle(isRefresh: Boolean,pageCount: Int): Single<MutableList<IRVItemDelegate>>
}
