/*
 * Common contract that share payload types implement: pattern, channel, copy text and a target
 * scene setter.
 */
package com.bridalix.arch.share.protocol

interface AbsShare {
    /**
     * 设置目标位置
     */
    fun setShareTargetScene(shareTargetScene: Int)

    /**
     * 分享渠道
     */
    var shareChannel: Int

    /**
     * 复制口令
     */
    val shareCopyPasteboard: String?

    /**
     * 获取分享方式
     */
    val sharePattern: Int
}
