/*
 * Copies a delivered protobuf message into public, mutable fields, turning enum fields into their
 * numbers and the payload bytes into a UTF-8 string. IMMessage creates it lazily when its type
 * code is 20. Changing a field here does not touch the source message. The receiver list and the
 * two maps are different: they are held exactly as the message's getters returned them.
 */
package com.welrerio.im.live.message.receiver;

import com.welrerio.im.core.protocol.Packet;

import java.util.List;
import java.util.Map;

public class CrDeliver implements IPacketData {
    public long sequence;
    public long sessionID;
    public String from;
    public int fromType;
    public String to;
    public int toType;
    public long timestamp;
    public int msgType;
    public String payload;
    public boolean upgrade;
    public boolean readLoc;
    public boolean isDeleted;
    public String deletedBy;
    public List<String> receiver;
    public Map<String, String> tags;
    public Map<String, String> options;
    public long offsetTime;
    public int priority;

    public CrDeliver(Packet.CrDeliver crDeliver) {
        this.sequence = crDeliver.getSequence();
        this.sessionID = crDeliver.getSessionID();
        this.from = crDeliver.getFrom();
        // fromType, toType and msgType are stored as ints via getNumber, so code that reads them
        // compares numeric codes, not enum constants.
        this.fromType = crDeliver.getFromType().getNumber();
        this.to = crDeliver.getTo();
        this.toType = crDeliver.getToType().getNumber();
        this.timestamp = crDeliver.getTimestamp();
        this.msgType = crDeliver.getMsgType().getNumber();
        // The payload is decoded to a String once, at construction, so each read of payload costs
        // nothing and sees the same text.
        this.payload = crDeliver.getPayload().toStringUtf8();
        this.upgrade = crDeliver.getUpgrade();
        this.readLoc = crDeliver.getReadLoc();
        this.isDeleted = crDeliver.getIsDeleted();
        this.deletedBy = crDeliver.getDeletedBy();
        // receiver, tags and options are assigned by reference to what the getters return, not
        // copied into new collections here.
        this.receiver = crDeliver.getReceiverList();
        this.tags = crDeliver.getTagsMap();
        this.options = crDeliver.getOptionsMap();
        this.offsetTime = crDeliver.getOffsetTime();
        this.priority = crDeliver.getPriority();
    }

    @Override
    public String toString() {
        // Every field is printed, including the full payload and both maps, so a large payload
        // yields a long log line.
        return new StringBuilder("CrDeliver{sequence=")
                .append(sequence)
                .append(", sessionID=")
                .append(sessionID)
                .append(", from='")
                .append(from)
                .append('\'')
                .append(", fromType=")
                .append(fromType)
                .append(", to='")
                .append(to)
                .append('\'')
                .append(", toType=")
                .append(toType)
                .append(", timestamp=")
                .append(timestamp)
                .append(", msgType=")
                .append(msgType)
                .append(", payload='")
                .append(payload)
                .append('\'')
                .append(", upgrade=")
                .append(upgrade)
                .append(", readLoc=")
                .append(readLoc)
                .append(", isDeleted=")
                .append(isDeleted)
                .append(", deletedBy='")
                .append(deletedBy)
                .append('\'')
                .append(", receiver=")
                .append(receiver)
                .append(", tags=")
                .append(tags)
                .append(", options=")
                .append(options)
                .append(", offsetTime=")
                .append(offsetTime)
                .append(", priority=")
                .append(priority)
                .append('}')
                .toString();
    }
}
