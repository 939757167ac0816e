/*
 * Supplies the default error delegate: it wraps a caller's ErrorDTO consumer in an
 * ErrorDispatchConsumer that also receives this delegate, and builds the fallback unknown-error
 * value.
 */
package com.github.galnobex.basic.base.exception

import app.net.error.ErrorDispatchConsumer
import com.github.galnobex.utils.kt.RDLogger
import io.reactivex.functions.Consumer

open class DefaultErrorDelegateImpl : IErrorDelegate, RDLogger {
    override fun createErrorConsumer(func: Consumer<ErrorDTO>): Consumer<Throwable> {
        return ErrorDispatchConsumer(func,this)
    }

    fun createUnknownError(): ErrorDTO {
        return ErrorDTO("发生了一些未知异常", -103)
    }

}
