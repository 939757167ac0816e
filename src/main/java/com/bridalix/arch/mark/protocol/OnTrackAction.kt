package com.bridalix.arch.mark.protocol

/**
 * Handed to each [OnTrackInterceptor]: proceed passes the mark on to the next interceptor, and
 * after the last one sends it. An interceptor that never calls it drops the mark.
 */
interface OnTrackAction {
    fun proceed()
}
