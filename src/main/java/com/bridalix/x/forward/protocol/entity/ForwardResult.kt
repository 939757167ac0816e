/*
 * Mutable outcome of a forward: success flag, the two links, channel, popup position, forward time
 * and type.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep

@Keep
class ForwardResult {
    /**true表示成功**/
    var isSuccess = false
    var linkUrl: String? = ""
    var miniUrl: String? = ""
    /**渠道**/
    var linkType = 0
    var position = 0//弹窗位置

    var shareT: Long = 0//转链时间

    var sharePattern: Int? = 0//转链类型
}
