/*
 * Declares the comment and lottery hooks a barrage host implements; MXBarrageCallback extends it,
 * so every barrage callback must supply these as well. isContentAllowed is the only member that
 * returns a value, a Boolean verdict on a piece of content. The rest report a sent comment,
 * lottery state changes, and lottery messages or scenes.
 */
package com.bridalix.live.barrage.protocol

import com.bridalix.live.core.protocol.business.entity.LiveDetailEntity
import com.bridalix.live.core.protocol.im.entity.LiveChatMsgLotteryBaseBody

interface MXLotteryCallBack {
    /**
     * 发送评论
     * @param comment comment
     * @param msgId message id
     */
    fun onCommentSent(comment: String?, msgId: String?)

    /**
     * 评论检测
     */
    fun isContentAllowed(content: String?): Boolean

    /**
     * 抽奖结果s
     */
    fun onLotteryResult(msgBody: LiveChatMsgLotteryBaseBody?)

    /**
     * 抽奖开始
     */
    fun onLotteryStart()

    /**
     * 抽奖重置
     */
    fun onLotteryReset()

    /**
     * 抽奖关闭
     */
    fun onLotteryClose()

    /**
     * 抽奖结束
     */
    fun onLotteryEnd()

    /**
     * 抽奖消息
     */
    fun onLotteryMessage(msgBody: LiveChatMsgLotteryBaseBody?)

    /**
     * 抽奖场景
     */
    fun onLotteryScene(sceneType: Int, liveData: LiveDetailEntity?, rewardId: String?, isNeedQueryLatest: Boolean)
}
