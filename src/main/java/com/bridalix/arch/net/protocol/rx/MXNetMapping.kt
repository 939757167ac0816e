/*
 * Rx map function that passes a successful MXNetResponse's data to map, and otherwise throws
 * MXNetException so the failure reaches the subscriber's onError.
 */
package com.bridalix.arch.net.protocol.rx

import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import io.reactivex.functions.Function

open abstract class MXNetMapping<T : Any?, R> : Function<Any, R?> {

    abstract fun map(data: T?): R?

    override fun apply(o: Any): R? {
        // Non-MXNetResponse input fails with ClassCastException.
        val response = o as MXNetResponse<*>
        val data = response.data
        if (response.isSuccess()) {
            return map(data as T?)
        } else {
            // 链式转换的异常
            throw MXNetException(response)
        }
    }
}
