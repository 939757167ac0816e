package com.bridalix.arch.hybrid.jsbridge

import android.os.Handler
import android.os.Looper
import com.bridalix.arch.hybrid.protocol.AbsProvider

/**
 * 默认Js提供者：截图保存与分享。The capture is saved off the main thread; what follows it runs on
 * [handler].
 */
open class MXScreenProvider : AbsProvider() {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
