/*
 * Defines a chaining builder contract for MChatMessage. Every setter returns an IMessageBuilder so
 * calls can be strung together, and construct() yields the finished message. In MessageBuilder,
 * builder() creates the message that the setters write into, so a chain starts with builder() and
 * ends with construct().
 */
package com.welrerio.im.akc.db.protocol.message;

import com.welrerio.im.akc.db.protocol.model.MChatMessage;

/**
 * 构建的消息构建新真实消息类
 * <p>
 */
public interface IMessageBuilder {
    IMessageBuilder agentCode(String agentCode);

    IMessageBuilder body(Object body);

    /**
     * In MessageBuilder this replaces any message in progress with a fresh one holding sender
     * defaults, so it must come before every other call in a chain.
     */
    IMessageBuilder builder();

    IMessageBuilder chatId(String chatId);

    /**
     * 构建消息
     *
     * @return MChatMessage
     */
    MChatMessage construct();

    IMessageBuilder content(String content);

    IMessageBuilder contentType(int contentType);

    IMessageBuilder csGroupId(String csGroupId);

    IMessageBuilder description(String description);

    IMessageBuilder ext(String ext);

    IMessageBuilder fromId(String fromId);

    IMessageBuilder fromUserType(int fromUserType);

    IMessageBuilder inVisible(boolean inVisible);

    IMessageBuilder isOut(boolean out);

    IMessageBuilder isRecall(boolean isRecall);

    IMessageBuilder loading(boolean loading);

    IMessageBuilder messageId(String messageId);

    IMessageBuilder msgType(int msgType);

    IMessageBuilder needSave(boolean needSave);

    IMessageBuilder needSend(boolean needSend);

    IMessageBuilder openState(int openState);

    IMessageBuilder playing(boolean playing);

    IMessageBuilder readState(int readState);

    IMessageBuilder recallUserId(String recallUserId);

    IMessageBuilder recallUserName(String recallUserName);

    IMessageBuilder selfHelp(boolean selfHelp);

    IMessageBuilder sendCode(int sendCode);

    IMessageBuilder sendState(int sendState);

    IMessageBuilder sendTime(long sendTime);

    IMessageBuilder sequence(long sequence);

    IMessageBuilder serverTime(long serverTime);

    IMessageBuilder source(int source);

    IMessageBuilder submitId(int submitId);

    IMessageBuilder toId(String toId);

    IMessageBuilder toUserType(int toUserType);

    IMessageBuilder upgrade(boolean upgrape);

    IMessageBuilder vipLevel(int vipLevel);
}
