package com.bridalix.x.forward.protocol.listener

import com.bridalix.x.forward.protocol.interf.ForwardResultType
import com.bridalix.x.forward.protocol.result.AbsResult

/**
 * Success or failure callback for a forward, generic over the AbsResult subtype it delivers.
 */
interface OnForwardListener<T : AbsResult> {

    /**
     * The Int should be one of the values annotated by ForwardResultType.
     */
    fun onSuccess(@ForwardResultType forwardResultType: Int, result: T)

    fun onError(throwable: Throwable, extra: Any?) {}
}
