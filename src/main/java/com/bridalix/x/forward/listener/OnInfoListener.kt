/*
 * Callback that reports progress or status during forwarding as a numeric code plus an optional
 * result.
 */
package com.bridalix.x.forward.listener

/**
 * 转发过程中的信息，转发的状态
 */
interface OnInfoListener<T> {
    fun onResult(info: Long, result: T?)
}
