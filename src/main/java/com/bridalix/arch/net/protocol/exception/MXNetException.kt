/*
 * Runtime exception carrying a server code and an optional payload. It can be built from a failed
 * response, from a code and message, or around a cause; isNetworkError looks only at the direct
 * cause.
 */
package com.bridalix.arch.net.protocol.exception

import com.bridalix.arch.net.protocol.MXNetResponse
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class MXNetException : RuntimeException {
    var code: String? = null
    var data: Any? = null

    /**
     * Uses the response's message getter, so BFF errors become the exception text.
     */
    constructor(response: MXNetResponse<*>) : super(response.message) {
        code = response.code
        data = response.data
    }

    constructor(code: String?, message: String?) : super(message) {
        this.code = code
    }

    constructor(code: String?, message: String?, cause: Throwable?) : super(
        message, cause
    ) {
        this.code = code
    }

    /**
     * Leaves code null; Throwable then takes the message from the cause's toString.
     */
    constructor(cause: Throwable?) : super(cause)

    /**
     * 是否网络连接错误
     */
    val isNetworkError: Boolean
        get() = cause is UnknownHostException || cause is SocketTimeoutException || cause is SocketException || cause is ConnectException
}
