/*
 * Holds a Consumer of ErrorDTO; each accept call ignores the error and throws
 * NullPointerException.
 */
package com.github.galnobex.basic.util

import com.github.galnobex.basic.base.exception.ErrorDTO
import io.reactivex.functions.Consumer

internal val ERROR_TRANSFORM_CONSUMER_2 =  object : Consumer<ErrorDTO> {
    override fun accept(it: ErrorDTO) {
        throw NullPointerException()
    }

}
