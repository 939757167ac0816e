/*
 * Wraps a decoded protobuf action packet in plain public fields so receivers can read it without
 * protobuf accessors; IMMessage builds one when its type code is 10.
 */
package com.welrerio.im.live.message.receiver;

import com.welrerio.im.core.protocol.Packet;

public class Action implements IPacketData {
    public int id;
    public boolean dup;
    public long businessID;
    public String payload;
    public int priority;

    public Action(Packet.Action action) {
        this.id = action.getId();
        this.dup = action.getDup();
        this.businessID = action.getBusinessID();
        // The payload bytes are decoded once, as UTF-8; bytes that are not valid UTF-8 become
        // replacement characters rather than causing a failure.
        this.payload = action.getPayload().toStringUtf8();
        this.priority = action.getPriority();
    }

    @Override
    public String toString() {
        return new StringBuilder("Action{id=")
                .append(id)
                .append(", dup=")
                .append(dup)
                .append(", businessID=")
                .append(businessID)
                .append(", payload='")
                .append(payload)
                .append('\'')
                .append(", priority=")
                .append(priority)
                .append('}')
                .toString();
    }
}
