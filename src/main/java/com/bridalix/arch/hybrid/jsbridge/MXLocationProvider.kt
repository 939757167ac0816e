/*
 * Base location provider. Its selectLocation answers error 103, "not support!", unless a subclass
 * overrides it.
 */
package com.bridalix.arch.hybrid.jsbridge

import com.bridalix.arch.hybrid.protocol.AbsProvider
import com.bridalix.arch.hybrid.protocol.JSCallback

/**
 * 默认Js提供者
 *
 */
open class MXLocationProvider : AbsProvider() {
    fun selectLocation(callback: JSCallback) {
        callback.onError(103, "not support!")
    }
}
