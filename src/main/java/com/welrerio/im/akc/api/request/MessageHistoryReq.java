/*
 * Parameters for loadHistory: the target conversation (toId, toType), a message type, a starting
 * sequence, page size and order. Four constructors fill overlapping subsets, and whatever a
 * constructor skips keeps its field default.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class MessageHistoryReq implements Serializable {
    /**
     * Default page size 20, kept by every constructor except the six-argument one that takes size.
     */
    public int size = 20;
    /**
     * Defaults to true; only the first constructor and the empty one keep it, the others set it
     * explicitly.
     */
    public boolean order = true;
    public String fromId;//from id
    public int fromType;//from type
    public String toId;//to id
    public int toType;//to type
    public int msgType;//msg type
    public long sequence;//sequence


    /**
     * fromId stays null and fromType 0 here; only the seven-argument constructor sets the sender
     * side.
     */
    public MessageHistoryReq(String toId, int toType, int msgType, long sequence) {
        super();
        this.toId = toId;
        this.toType = toType;
        this.msgType = msgType;
        this.sequence = sequence;
    }

    public MessageHistoryReq(String toId, int toType, int msgType, long sequence, int size, boolean order) {
        super();
        this.toId = toId;
        this.toType = toType;
        this.msgType = msgType;
        this.sequence = sequence;
        this.size = size;
        this.order = order;
    }

    public MessageHistoryReq(String toId, int toType, int msgType, long sequence, boolean order) {
        super();
        this.toId = toId;
        this.toType = toType;
        this.msgType = msgType;
        this.sequence = sequence;
        this.order = order;
    }

    /**
     * Example: new MessageHistoryReq("a", 1, "b", 2, 0, 100L, false) sets both sides and order
     * false, while size stays 20.
     */
    public MessageHistoryReq(String fromId, int fromType, String toId, int toType, int msgType, long sequence, boolean order) {
        super();
        this.fromId = fromId;
        this.fromType = fromType;
        this.toId = toId;
        this.toType = toType;
        this.msgType = msgType;
        this.sequence = sequence;
        this.order = order;
    }

    public MessageHistoryReq() {
    }
}
