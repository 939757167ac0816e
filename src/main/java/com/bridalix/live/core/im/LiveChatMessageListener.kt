/*
 * Callback that receives each batch of chat messages delivered to a registered listener.
 */
package com.bridalix.live.core.im

import com.bridalix.live.core.protocol.im.entity.LiveChatMessageEntity

/**
 * 消息接收
 */
public interface LiveChatMessageListener {
    fun onChatMessages(chatMessage: List<LiveChatMessageEntity>)
}
