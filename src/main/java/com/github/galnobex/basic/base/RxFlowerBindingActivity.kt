/*
 * List activity base that loads each page from a Flowable supplied by the subclass, subscribing on
 * the io scheduler and delivering results on the main thread.
 */
package com.github.galnobex.basic.base

import app.rx.callbacks.FlowerActivityErrorConsumer
import app.rx.callbacks.FlowerActivityListConsumer
import com.github.galnobex.basic.base.exception.ErrorDelegateController
import com.github.galnobex.basic.delegate.IRVItemDelegate
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.schedulers.Schedulers
import java.util.Objects

/**
 * 基于LIst的Activity 管理
 *
 * */

abstract class RxFlowerBindingActivity : RxRecyclerBindingBaseActivity() {

    override fun loadData(isRefresh: Boolean, pageCount: Int) {
        val flowable = createDataFlowable(isRefresh, pageCount)
        val scheduler: Scheduler = Schedulers.io()
        // Throws NullPointerException right away if createDataFlowable returns null.
        Objects.requireNonNull(flowable)
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Equivalent to flowable.subscribeOn(io): the third argument routes requests through the
        // scheduler unless the source is a FlowableCreate. Items go to FlowerActivityListConsumer,
        // and errors go to the consumer the error delegate builds from
        // FlowerActivityErrorConsumer, both given isRefresh. Demand is unbounded, and
        // addDisposable ties the subscription to onDestroy.
        addDisposable(
                FlowableSubscribeOn(flowable, scheduler, flowable !is FlowableCreate<*>).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FlowerActivityListConsumer(isRefresh, this@RxFlowerBindingActivity),
                                ErrorDelegateController.getInstance().getErrorDelegate().createErrorConsumer(FlowerActivityErrorConsumer(this@RxFlowerBindingActivity, isRefresh)),
                                Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        )
    }

    abstract fun createDataFlowable(isRefresh: Boolean, pageCount: Int): Flowable<List<IRVItemDelegate>>
}
