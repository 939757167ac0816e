/*
 * Contract for a queued outgoing packet. IMSender builds the frame from its type number and data
 * and uses its id as the key in the sending map. It sends replies to its callback and uses send
 * time, send count, maximum count and timeout to decide resends.
 */
package com.welrerio.im.core.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import com.google.protobuf.GeneratedMessageLite;

import org.jetbrains.annotations.Nullable;

/**
 * Description  数据包
 */
public interface IPacket extends IRouteService {
    Packet.HeadType getType();

    void setType(Packet.HeadType type);

    byte[] getData();

    void setMessage(GeneratedMessageLite<?, ?> message);

    OnSendMessageCallback getCallback();

    void setCallback(OnSendMessageCallback callback);

    Object getTag();

    void setTag(Object tag);

    boolean isReSend();

    void setReSend(boolean sendAgain);

    long getSendTime();

    void setSendTime(long time);

    int getSendCount();

    void setSendCount(int sendCount);

    int getMaxSendCount();

    void setMaxSendCount(int sendCount);

    /**
     * IMSender adds this value to the backoff delay and compares the sum with milliseconds since
     * the last send.
     */
    int getTimeout();

    void setTimeout(int timeout);

    String getId();

    @Override
    void init(@Nullable Bundle arguments);
}
