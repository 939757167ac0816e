package com.bridalix.x.forward.protocol.listener

import com.bridalix.x.forward.protocol.entity.ForwardModelResult

/**
 * Same success and error pair, but success always delivers a ForwardModelResult.
 */
interface OnForwardModelListener {

    fun onSuccess(forwardModelResult: ForwardModelResult)

    fun onError(throwable: Throwable, extra: Any?)
}
