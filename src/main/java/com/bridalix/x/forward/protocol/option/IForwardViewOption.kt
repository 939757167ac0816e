package com.bridalix.x.forward.protocol.option

import android.widget.FrameLayout
import androidx.annotation.Keep

/**
 * Requires implementers to expose a mutable mount FrameLayout and an integer view height.
 */
@Keep
interface IForwardViewOption {
    var frameLayout: FrameLayout? // 挂载的层级
    var viewHeight: Int // 小窗口展示样式
}
