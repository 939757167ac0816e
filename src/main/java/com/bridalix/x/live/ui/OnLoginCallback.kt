package com.bridalix.x.live.ui

/**
 * Result of a live-service login: onSuccess once the live user is stored, onError otherwise.
 */
interface OnLoginCallback {
    fun onSuccess()
    fun onError(exception: Throwable)
}
