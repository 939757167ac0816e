/*
 * Body for recallMessage: undoMsgs holds one or more RevertMessageInfo entries, so several
 * messages can be recalled in one call. Each entry names a message by sender id, target id,
 * message id and sequence, plus an akid and a name.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RevertMessageReq implements Serializable {
    public RevertMessageInfo[] undoMsgs;
    public RevertMessageReq() {
        super();
    }
    /**
     * Varargs with no arguments gives an empty array rather than null.
     */
    public RevertMessageReq(RevertMessageInfo... undoMsgs) {
        super();
        this.undoMsgs = undoMsgs;
    }

    @Keep
    public static class RevertMessageInfo implements Serializable {
        public String fromId;
        public String toId;
        public String akid;
        public String name;
        public String msgId;
        public long seq;

        public RevertMessageInfo() {
            super();
        }

        /**
         * This form leaves akid null; use the six-argument form when akid must be filled.
         */
        public RevertMessageInfo(String fromId, String toId, String name, String msgId, long seq) {
            super();
            this.fromId = fromId;
            this.toId = toId;
            this.name = name;
            this.msgId = msgId;
            this.seq = seq;
        }

        public RevertMessageInfo(String fromId, String toId, String akid , String name, String msgId, long seq) {
            super();
            this.fromId = fromId;
            this.toId = toId;
            this.akid =  akid;
            this.name = name;
            this.msgId = msgId;
            this.seq = seq;
        }

    }
}
