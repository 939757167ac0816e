/*
 * Receives one upload's outcome: the resulting URL on success, or the throwable that caused the
 * failure.
 */
package com.bridalix.arch.obs.protocol.listener

interface OnObsUploadListener  {
    fun onSuccess(url:String)
    fun onFailure(throwable:Throwable)
}
