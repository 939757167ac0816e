/*
 * Mutable holder pairing a packet head type with its decoded protobuf body and, once resolved, the
 * IM message it carries; setters return this for chaining.
 */
package com.welrerio.im.chat;

import com.welrerio.im.chat.protocol.IMessage;
import com.welrerio.im.chat.protocol.IMessagePacket;
import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

public class MessagePacket implements IMessagePacket {

    private Packet.HeadType type;
    private GeneratedMessageLite<?, ?> data;
    /**
     * Null until setMessage; the dispatcher fills it only for submit acks and deliveries.
     */
    private IMessage message;

    /**
     * The message is not taken here, so a new packet starts with the head type and data alone.
     */
    public MessagePacket(Packet.HeadType type, GeneratedMessageLite<?, ?> data) {
        this.type = type;
        this.data = data;
    }


    /**
     * 获取对应的数据对象
     */
    @Override
    public GeneratedMessageLite<?, ?> getData() {
        return data;
    }

    /**
     * 获取消息类型
     */
    @Override
    public Packet.HeadType getHeadType() {
        return type;
    }

    /**
     * IM消息对象
     */
    @Override
    public IMessage getMessage() {
        return message;
    }

    @Override
    public IMessagePacket setData(GeneratedMessageLite<?, ?> data) {
        this.data = data;
        return this;
    }

    @Override
    public IMessagePacket setHeadType(Packet.HeadType headType) {
        this.type = headType;
        return this;
    }


    @Override
    public IMessagePacket setMessage(IMessage message) {
        this.message = message;
        return this;
    }
}
