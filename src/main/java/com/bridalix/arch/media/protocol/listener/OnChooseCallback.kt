/*
 * Receives the outcome of a media pick: chosen files, cancellation, or failure.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.protocol.files.MXMediaFile

interface OnChooseCallback {

    fun onResult(files: List<MXMediaFile>)

    fun onCancel()

    fun onFailed(throwable: Throwable)

}
