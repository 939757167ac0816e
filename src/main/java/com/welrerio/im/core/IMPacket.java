/*
 * Outgoing packet that pairs a head type with a protobuf message and carries resend bookkeeping:
 * send count, max sends, send time, timeout, callback and tag. Its id comes from the send-id
 * service at construction, from the type number and the message. getData serialises the message.
 * The first time it is called after sendCount is above 0, it marks the packet as resent and adds
 * the dup flag to a Submit. The counters are only stored here, and callers update them.
 */
package com.welrerio.im.core;

import android.os.Bundle;

import cn.altavik.android.rudolph.annotations.Export;
import cn.altavik.android.rudolph.annotations.Route;

import com.welrerio.im.core.protocol.IPacket;
import com.welrerio.im.core.protocol.OnSendMessageCallback;
import com.welrerio.im.core.protocol.Packet;
import com.welrerio.im.core.protocol.router.IMSendIdRouter;
import com.google.protobuf.GeneratedMessageLite;

@Route("/im/core/packet")
@Export
public class IMPacket implements IPacket {

    private Packet.HeadType type;
    /**
     * Defaults are a timeout of 3000 and a single allowed send; callers can change both through
     * the setters.
     */
    private int timeout = 3000;
    private int sendCount = 0;
    private long sendTime = 0;
    private int maxSendCount = 1;
    private GeneratedMessageLite<?, ?> message;
    private boolean isReSend = false;
    private Object tag;
    private String id;

    private OnSendMessageCallback callback;

    public IMPacket(Packet.HeadType type, GeneratedMessageLite<?, ?> message) {
        this.type = type;
        this.message = message;
        // The id is fixed here; a later setType or setMessage does not recompute it.
        this.id = IMSendIdRouter.get().getId(type.getNumber(), message);
    }

    @Override
    public OnSendMessageCallback getCallback() {
        return callback;
    }

    @Override
    public byte[] getData() {
        if (message == null) {
            return null;
        }
        // Example: with sendCount 0 the message goes out as is. Once a caller sets sendCount to 1,
        // the next call rebuilds a Submit with dup true, stores it and sets isReSend, so later
        // calls reuse it without rebuilding.
        if (sendCount > 0 && !isReSend) {
            // Only Submit messages get the dup flag; other types go out unchanged but are still
            // marked as resent.
            if (message instanceof Packet.Submit) {
                message = ((Packet.Submit) message).toBuilder().setDup(true).build();
            }
            isReSend = true;
        }
        return message.toByteArray();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getMaxSendCount() {
        return maxSendCount;
    }

    @Override
    public int getSendCount() {
        return sendCount;
    }

    @Override
    public long getSendTime() {
        return sendTime;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public Packet.HeadType getType() {
        return type;
    }

    @Override
    public void init(Bundle bundle) {

    }

    @Override
    public boolean isReSend() {
        return isReSend;
    }

    @Override
    public void setCallback(OnSendMessageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setMaxSendCount(int maxSendCount) {
        this.maxSendCount = maxSendCount;
    }

    /**
     * A message set after the resend mark is not given the dup flag by getData, because isReSend
     * stays true.
     */
    @Override
    public void setMessage(GeneratedMessageLite<?, ?> message) {
        this.message = message;
    }

    @Override
    public void setReSend(boolean reSend) {
        isReSend = reSend;
    }

    @Override
    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    @Override
    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void setType(Packet.HeadType type) {
        this.type = type;
    }

}
