/*
 * Holds the share outcome handed to callers. Properties marked override come from IForwardResult.
 * isSuccess, linkUrl, miniUrl and throwable belong only to this class. Before anything is set, a
 * fresh instance reads as a failed share with channel -1 and an empty id.
 */
package com.bridalix.x.forward.protocol.entity

import androidx.annotation.Keep
import com.bridalix.x.forward.protocol.result.IForwardResult

/**
 * 对外的分享结果
 */
@Keep
class ForwardModelResult : IForwardResult {

    /**
     * Declared here rather than inherited, so code that sees only IForwardResult cannot read it.
     */
    var isSuccess: Boolean = false // 是否分享成功

    override var sharePattern: Int = 0  // 分享模式

    override var linkType: Int = 0 // 跳转链接类型

    override var id: String = ""    // 分享后唯一标识码

    var linkUrl: String? = ""  // 链接地址

    var miniUrl: String? = ""  // 链接地址

    var shareT: Long = 0 // 分享耗时

    /**
     * Starts at -1, not 0, so an unset channel can be told apart from channel 0.
     */
    var channel: Int = -1  // 分享渠道

    var posterId: String? = "" // 素材id

    var extra: Any? = null  // 扩展字段

    /**
     * Stays null unless a caller stores the failure here.
     */
    var throwable: Throwable? = null // 异常

    /**
     * Prints every property, including extra and throwable, through their own toString.
     */
    override fun toString(): String {
        return "ForwardModelResult(sharePattern=$sharePattern, linkType=$linkType, id='$id', linkUrl=$linkUrl, miniUrl=$miniUrl, shareT=$shareT, isSuccess=$isSuccess, channel=$channel, posterId=$posterId, extra=$extra, throwable=$throwable)"
    }
}
