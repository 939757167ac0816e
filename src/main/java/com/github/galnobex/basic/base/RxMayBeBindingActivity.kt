/*
 * Loads one page of list items for an activity from the Maybe that the subclass builds in
 * createMaybe. The work runs on the io scheduler and results arrive on the main thread. The list
 * consumer receives the result. The error consumer is wrapped by the shared error delegate, and
 * both consumers receive isRefresh and this activity.
 */
package com.github.galnobex.basic.base

import app.rx.callbacks.MayBeActivityErrorConsumer
import app.rx.callbacks.MayBeActivityListConsumer

import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RxMayBeBindingActivity:
        RxRecyclerBindingBaseActivity() {
    companion object{
        const val initialPage3=0
    }


    override fun loadData(isRefresh: Boolean, pageCount: Int) {
        // defaultIfEmpty turns a Maybe that completes with no value into an empty list. This means
        // the list consumer still runs, with zero items, instead of never being called.
        addDisposable(createMaybe(isRefresh,pageCount)
                .defaultIfEmpty(mutableListOf<IRVItemDelegate>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        MayBeActivityListConsumer(isRefresh,this)
                        ,ErrorDelegateController.getInstance().getErrorDelegate().createErrorConsumer(MayBeActivityErrorConsumer(
                                this,
                                isRefresh
                        )))
        )
    }


    /**
     * Called once per loadData. When the call comes through requestPage, pageCount is 1 for a
     * refresh and one more than the last page for a load-more.
     */
    abstract fun createMaybe(isRefresh:Boolean,pageCount: Int):
            io.reactivex.Maybe<MutableList<IRVItemDelegate>>
}
