/*
 * Contract for turning an ErrorDTO handler into a Throwable consumer that RxJava can use as
 * onError.
 */
package com.github.galnobex.basic.base.exception

import io.reactivex.functions.Consumer

interface IErrorDelegate {
    /**
     * 根据 onError , 返回Consumer
     */
    fun createErrorConsumer(func: Consumer<ErrorDTO>): Consumer<Throwable>
}
