/*
 * Global error hook; MXNetObserver skips onFailure when handle returns true.
 */
package com.bridalix.arch.net.protocol.exception

interface IMXGlobalErrorHandler {
    fun handle(exception: MXNetException): Boolean
}
