package com.bridalix.arch.share.protocol.calback

import com.bridalix.arch.share.protocol.interf.ShareChannel

/**
 * Told of every share's outcome: ShareResultHelper calls each one in ShareService.shareResultListener.
 */
interface ShareResultListener {
    fun onResult(@ShareChannel channel: Int, extra: Any?)

    fun onError(throwable: Throwable, extra: Any?)
}
