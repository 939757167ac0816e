/*
 * Reports a recorded video, which may be null, a cancellation, or a failure.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.protocol.files.MXVideoFile

interface OnTakeVideoCallback {

    fun onResult(file: MXVideoFile?)

    fun onCancel()

    fun onFailed(throwable: Throwable)

}
