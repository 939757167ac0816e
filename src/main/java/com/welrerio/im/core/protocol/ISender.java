/*
 * Contract for the packet writer that IMSender implements. It is given an output stream, started
 * with start, fed packets through put, and matches replies through ack against the packets in its
 * sending map.
 */
package com.welrerio.im.core.protocol;

import android.os.Bundle;

import cn.altavik.android.rudolph.IRouteService;

import com.google.protobuf.GeneratedMessageLite;

import java.io.OutputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Description    发送器接口
 */
public interface ISender extends IRouteService {
    interface Factory {
        ISender create();
    }

    int getEncodeType();

    ISender setEncodeType(int type);

    String getTag();

    ISender setTag(String s);

    ISender init(OutputStream stream);

    @Override
    void init(@Nullable Bundle arguments);

    void start();

    void exit();

    /**
     * In IMSender, a non-null failed argument marks the reply as an error, and its code and
     * description go to the packet's callback.
     */
    void ack(Packet.HeadType type, GeneratedMessageLite<?, ?> response, ExtMsg failed);

    void put(IPacket packet);

    boolean send(Packet.HeadType type, GeneratedMessageLite<?, ?> message);

    boolean send(int type, byte[] data);

    boolean send(IPacket packet);

    ConcurrentHashMap<String, IPacket> getSending();
}
