/*
 * Sends a confirm-single-track call for a forward track through the forward API, with the header
 * taken from ForwardModel.getHeader() at call time. The observer's success and failure handlers do
 * nothing, so the caller gets no result back.
 */
package com.bridalix.x.forward.utils

import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.rx.MXNetObserver
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.x.forward.model.ForwardModel
import com.bridalix.x.forward.protocol.entity.ForwardTrack

object TrackLinkUtils {

    /**
     * forwardTrack is passed to the API exactly as given, null included.
     */
    fun confirmForwardTrack(forwardTrack: ForwardTrack?) {
        ForwardModel.api.confirmSingleTrack(ForwardModel.getHeader(), forwardTrack).compose(MXNetTransformer()).subscribe(object : MXNetObserver<Boolean>() {
            override fun onSuccess(entity: Boolean?) {

            }

            override fun onFailure(e: MXNetException) {
            }
        })

    }

}
