/*
 * Payload for an urgent notice chat message, carrying only its text.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * 直播间紧急通知消息
 */
@Keep
public class LiveChatMessageUrgentNotice {
    public String content;
}
