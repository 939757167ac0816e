/*
 * Sends an ErrorDTO with no handler to RxJava's global error hook, wrapped as
 * OnErrorNotImplementedException.
 */
package com.github.galnobex.basic.util

import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

internal val ON_ERROR_DTO_MISSING = object : Consumer<Any> {
    override fun accept(t: Any?) {
        // The cast fails for null or for any value that is not an ErrorDTO.
        val throwable = t as ErrorDTO
        // The message comes from the ErrorDTO, and the nested NullPointerException is only the
        // cause that carries the fixed text.
        RxJavaPlugins.onError(
                OnErrorNotImplementedException(
                        throwable.message,
                        NullPointerException("Function Going Into ON_ERROR_DTO_MISSING")
                )
        )
    }
}
