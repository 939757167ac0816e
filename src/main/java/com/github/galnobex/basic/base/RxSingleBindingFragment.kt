/*
 * Runs the Single from the subclass's loadItems on the io scheduler and delivers its list on the
 * main thread, where a list consumer or an error consumer built for this fragment receives the
 * result.
 */
package com.github.galnobex.basic.base

import app.rx.callbacks.SingleFragmentErrorConsumer
import app.rx.callbacks.SingleFragmentListConsumer
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class RxSingleBindingFragment : RxRecyclerBindingFragment() {
    override fun loadData(isRefresh: Boolean, pageCount: Int) {
        val rcvSingle = loadItems(isRefresh, pageCount)
        val singleJsonLst = rcvSingle.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Failures pass through the current error delegate, which turns the Throwable path into an
        // ErrorDTO consumer; both consumers receive the same isRefresh flag.
        singleJsonLst.subscribe(SingleFragmentListConsumer(isRefresh, this), ErrorDelegateController.getInstance()
                .getErrorDelegate().createErrorConsumer(SingleFragmentErrorConsumer(this, isRefresh)))
                .let {
                    addDisposable(it)
                }
    }

    abstract fun loadItems(isRefresh: Boolean, pageCount: Int): Single<List<IRVItemDelegate>>

    companion object {
        const val START_PAGE = 0
    }
}
