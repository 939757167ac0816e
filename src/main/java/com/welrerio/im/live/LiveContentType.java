package com.welrerio.im.live;

/**
 * Payload.type values that IMLiveConversation treats as mention messages.
 */
public interface LiveContentType {
    /**
     * @提示 消息类型
     */
    int TYPE_ALT = 6;
    /**
     * @All关键字 消息类型
     */
    int TYPE_ALT_ALL = 7;
}
