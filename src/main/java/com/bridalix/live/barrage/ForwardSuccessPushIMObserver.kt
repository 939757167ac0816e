/*
 * Logs the outcome of a forward-success push request under the MXLiveChatAdapter tag, with the
 * exception message on failure and the returned data on success.
 */
package com.bridalix.live.barrage

import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.utils.LoggerUtil

class ForwardSuccessPushIMObserver : MXNetObserver<Any>() {
    override fun onFailure(e: MXNetException) {
        LoggerUtil.e("MXLiveChatAdapter", "forwardSuccessPushIM---onFailed->${e.message}")
    }

    override fun onSuccess(data: Any?) {
        LoggerUtil.d("MXLiveChatAdapter", "forwardSuccessPushIM---onSuccess->${data}")
    }
}
