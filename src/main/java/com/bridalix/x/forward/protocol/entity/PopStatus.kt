/*
 * Popup budget, forward status and popup status, each an int starting at 0.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep

@Keep
class PopStatus {
    var popCount = 0//弹窗预算
    var shareStatus = 0//转链状态
    var popStatus = 0//弹窗状态
}
