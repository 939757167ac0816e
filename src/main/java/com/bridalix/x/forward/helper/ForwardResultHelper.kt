/*
 * Sends a forward outcome to every listener registered with the forward service, in the order
 * forwardListeners returns them. If that list is empty, nobody is notified.
 */
package com.bridalix.x.forward.helper

import com.bridalix.x.forward.protocol.ForwardServiceRouter
import com.bridalix.x.forward.protocol.interf.ForwardResultType
import com.bridalix.x.forward.protocol.result.IForwardResult

object ForwardResultHelper {

    fun dispatchResult(@ForwardResultType forwardResultType: Int, result: IForwardResult) {
        ForwardServiceRouter.get().forwardListeners().forEach {
            it.onSuccess(forwardResultType, result)
        }
    }

    fun dispatchError(throwable: Throwable, extra: Any?) {
        ForwardServiceRouter.get().forwardListeners().forEach {
            it.onError(throwable, extra)
        }
    }
}
