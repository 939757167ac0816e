/*
 * Fans share outcomes out to every listener in ShareService.shareResultListener: errors go to
 * onError, results go to onResult, and each listener is called in iteration order with the same
 * extra value.
 */
package com.bridalix.arch.share.helper

import com.bridalix.arch.share.ShareService
import com.bridalix.arch.share.protocol.interf.ShareChannel

/**
 * 通过单例 or 内部类 or 注解等方式实现
 */
object ShareResultHelper {

    fun dispatchError(throwable: Throwable, extra: Any?) {
        ShareService.shareResultListener.forEach {
            it.onError(throwable, extra)
        }
    }

    fun dispatchResult(@ShareChannel channel: Int, extra: Any?) {
        ShareService.shareResultListener.forEach {
            it.onResult(channel, extra)
        }
    }
}
