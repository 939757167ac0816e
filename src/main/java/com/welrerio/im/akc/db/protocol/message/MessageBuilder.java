/*
 * Builds one MChatMessage at a time through chained setters over a public field. builder() must be
 * called first: it creates the message with the same defaults as MessageFactory's private
 * newMessage() (random UUID, local send time, configured server time and user ID, natural user
 * type, next submit ID, read, outgoing). Each other setter then writes one property and returns
 * this. construct() hands back that same instance.
 */
package com.welrerio.im.akc.db.protocol.message;

import com.welrerio.im.akc.db.protocol.annotations.UserType;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.welrerio.im.akc.util.Config;

import java.util.UUID;

/**
 *
 * IMessageBuilder的实现类
 * <p>
 */
public class MessageBuilder implements IMessageBuilder {

    /**
     * Null until builder() runs, so any setter called before it throws NullPointerException; each
     * builder() call swaps in a new instance and leaves earlier ones alone.
     */
    public MChatMessage chatMessage;

    @Override
    public IMessageBuilder agentCode(String agentCode) {
        chatMessage.setAgentCode(agentCode);
        return this;
    }

    @Override
    public IMessageBuilder body(Object body) {
        chatMessage.setBodyByObject(body);
        return this;
    }

    @Override
    public IMessageBuilder builder() {
        // Starting from a new object here means properties set in a previous chain never carry
        // over.
        this.chatMessage = new MChatMessage();
        this.chatMessage.setMessageId(UUID.randomUUID().toString());
        this.chatMessage.setSendTime(System.currentTimeMillis());
        // Server time comes from the stored user settings, not the local clock, while sendTime
        // uses the local clock.
        this.chatMessage.setServerTime(Config.userSettings().getImServerTime());
        this.chatMessage.setFromId(Config.userSettings().getImUserId());
        this.chatMessage.setFromUserType(UserType.NATURAL);
        // Each call draws the next value from the counter shared with MessageFactory, so builders
        // and factory methods never hand out the same submit ID between resets.
        this.chatMessage.setSubmitId(MessageFactory.getSubmitId());
        this.chatMessage.setReadState(MChatMessage.READ);
        // Defaults the message to outgoing; isOut(false) is needed for a message that was
        // received.
        this.chatMessage.setOut(true);
        return this;
    }

    @Override
    public IMessageBuilder chatId(String chatId) {
        this.chatMessage.setChatId(chatId);
        return this;
    }

    @Override
    public MChatMessage construct() {
        // Returns the live instance, not a copy: setters called after construct() still change the
        // message already returned, until builder() starts a new one.
        return this.chatMessage;
    }

    @Override
    public IMessageBuilder content(String content) {
        chatMessage.setContent(content);
        return this;
    }

    @Override
    public IMessageBuilder contentType(int contentType) {
        chatMessage.setContentType(contentType);
        return this;
    }

    @Override
    public IMessageBuilder csGroupId(String csGroupId) {
        chatMessage.setCsGroupId(csGroupId);
        return this;
    }

    @Override
    public IMessageBuilder description(String description) {
        chatMessage.setDescription(description);
        return this;
    }

    @Override
    public IMessageBuilder ext(String ext) {
        chatMessage.setExt(ext);
        return this;
    }

    /**
     * Overrides the configured user ID that builder() filled in.
     */
    @Override
    public IMessageBuilder fromId(String fromId) {
        chatMessage.setFromId(fromId);
        return this;
    }

    @Override
    public IMessageBuilder fromUserType(int fromUserType) {
        chatMessage.setFromUserType(fromUserType);
        return this;
    }

    @Override
    public IMessageBuilder inVisible(boolean inVisible) {
        this.chatMessage.setInVisible(inVisible);
        return this;
    }

    @Override
    public IMessageBuilder isOut(boolean out) {
        // Overrides the outgoing default set by builder().
        chatMessage.setOut(out);
        return this;
    }

    @Override
    public IMessageBuilder isRecall(boolean isRecall) {
        chatMessage.setRecall(isRecall);
        return this;
    }

    @Override
    public IMessageBuilder loading(boolean loading) {
        chatMessage.setLoading(loading);
        return this;
    }

    @Override
    public IMessageBuilder messageId(String messageId) {
        // Overrides the random UUID from builder(), for instance to rebuild a message whose ID is
        // already known.
        chatMessage.setMessageId(messageId);
        return this;
    }

    @Override
    public IMessageBuilder msgType(int msgType) {
        chatMessage.setMsgType(msgType);
        return this;
    }

    @Override
    public IMessageBuilder needSave(boolean needSave) {
        chatMessage.setNeedSave(needSave);
        return this;
    }

    @Override
    public IMessageBuilder needSend(boolean needSend) {
        chatMessage.setNeedSend(needSend);
        return this;
    }

    @Override
    public IMessageBuilder openState(int openState) {
        chatMessage.setOpenState(openState);
        return this;
    }

    @Override
    public IMessageBuilder playing(boolean playing) {
        chatMessage.setPlaying(playing);
        return this;
    }

    @Override
    public IMessageBuilder readState(int readState) {
        // Overrides the MChatMessage.READ default from builder().
        chatMessage.setReadState(readState);
        return this;
    }

    @Override
    public IMessageBuilder recallUserId(String recallUserId) {
        this.chatMessage.setRecallUserId(recallUserId);
        return this;
    }

    @Override
    public IMessageBuilder recallUserName(String recallUserName) {
        this.chatMessage.setRecallUserName(recallUserName);
        return this;
    }

    @Override
    public IMessageBuilder selfHelp(boolean selfHelp) {
        chatMessage.setSelfHelp(selfHelp);
        return this;
    }

    @Override
    public IMessageBuilder sendCode(int sendCode) {
        chatMessage.setSendCode(sendCode);
        return this;
    }

    @Override
    public IMessageBuilder sendState(int sendState) {
        chatMessage.setSendState(sendState);
        return this;
    }

    @Override
    public IMessageBuilder sendTime(long sendTime) {
        // Overrides the local clock time stamped by builder().
        chatMessage.setSendTime(sendTime);
        return this;
    }

    @Override
    public IMessageBuilder sequence(long sequence) {
        chatMessage.setSequence(sequence);
        return this;
    }

    @Override
    public IMessageBuilder serverTime(long serverTime) {
        this.chatMessage.setServerTime(serverTime);
        return this;
    }

    @Override
    public IMessageBuilder source(int source) {
        chatMessage.setSource(source);
        return this;
    }

    @Override
    public IMessageBuilder submitId(int submitId) {
        // Overrides the counter value that builder() drew; that drawn value is not returned to the
        // counter, so the sequence keeps a gap.
        chatMessage.setSubmitId(submitId);
        return this;
    }

    @Override
    public IMessageBuilder toId(String toId) {
        chatMessage.setToId(toId);
        return this;
    }

    @Override
    public IMessageBuilder toUserType(int toUserType) {
        chatMessage.setToUserType(toUserType);
        return this;
    }

    @Override
    public IMessageBuilder upgrade(boolean upgrape) {
        this.chatMessage.setUpgrade(upgrape);
        return this;
    }

    @Override
    public IMessageBuilder vipLevel(int vipLevel) {
        this.chatMessage.setVipLevel(vipLevel);
        return this;
    }

}
