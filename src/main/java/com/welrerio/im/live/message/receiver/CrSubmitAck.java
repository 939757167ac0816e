/*
 * Holds the acknowledgement fields of a submitted protobuf message as private values with getters
 * and setters. Unlike Action and CrDeliver, it does not implement IPacketData, so
 * IMMessage.getData cannot produce it. Callers build it directly, either from the typed message or
 * from a raw lite message.
 */
package com.welrerio.im.live.message.receiver;

import com.welrerio.im.core.protocol.Packet;
import com.google.protobuf.GeneratedMessageLite;

public class CrSubmitAck {
    private int id;
    private long sequence;
    private long sessionId;
    private long timestamp;
    private long offsetTime;

    public CrSubmitAck(Packet.CrSubmitAck ack) {
        this.id = ack.getId();
        this.sequence = ack.getSequence();
        this.sessionId = ack.getSessionid();
        this.timestamp = ack.getTimestamp();
        this.offsetTime = ack.getOffsetTime();
    }

    public CrSubmitAck(GeneratedMessageLite raw) {
        // The raw message is cast first, so any other lite message type throws ClassCastException
        // before a field is set.
        this((Packet.CrSubmitAck) raw);
    }

    public int getId() {
        return id;
    }

    public long getOffsetTime() {
        return offsetTime;
    }

    public long getSequence() {
        return sequence;
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * The setters change only these copied primitive values; the protobuf message they were read
     * from stays as it was.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setOffsetTime(long offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "CrSubmitAck{" +
                "id=" + id +
                ", sequence=" + sequence +
                ", sessionId=" + sessionId +
                ", timestamp=" + timestamp +
                ", offsetTime=" + offsetTime +
                '}';
    }
}
