/*
 * Response to a robot chat send: sender and receiver with their types, message type, sequence,
 * timestamp, session, an upgrade flag, and a nested Payload.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RobotChatSendRes implements Serializable {
    public String from;
    public int fromType;
    public int msgType;
    public Payload payload;
    public String sequence;
    public String sessionId;
    public String timestamp;
    public String to;
    public int toType;
    public boolean upgrade;

    public static class Payload implements Serializable {
        /**
         * Declared as Object, so callers must check or convert its runtime type before using it.
         */
        public Object body;
        public String csGroupId;
        public String ext;
        public String messageId;
        public int type;
    }
}
