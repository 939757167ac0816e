/*
 * Declares the callback that reports whether a save into albums succeeded.
 */
package com.bridalix.arch.download.protocol

/**
 * 保存结果回调
 *
 */
interface MxInsertAlbumsCallback {
    fun onInsertResult(result: Boolean)
}
