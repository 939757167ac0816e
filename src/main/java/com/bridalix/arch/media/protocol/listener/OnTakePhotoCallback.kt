/*
 * Reports a captured photo, which may be null, a cancellation, or a failure.
 */
package com.bridalix.arch.media.protocol.listener

import com.bridalix.arch.media.protocol.files.MXImageFile

interface OnTakePhotoCallback {

    fun onResult(file: MXImageFile?)

    fun onCancel()

    fun onFailed(throwable: Throwable)

}
