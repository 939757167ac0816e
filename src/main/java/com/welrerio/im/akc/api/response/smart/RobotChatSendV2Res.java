/*
 * Second form of the robot chat send response: a list of Action items and a list of Deliver
 * entries, each carrying routing data and its own Payload.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.action.body.Action;

import java.io.Serializable;
import java.util.List;

@Keep
public class RobotChatSendV2Res implements Serializable {
    public List<Action> actions;
    public List<Deliver> delivers;

    /**
     * Unlike RobotChatSendRes, sequence and timestamp are longs, upgrade is an int rather than a
     * boolean, and the session field is spelled sessionID. Both nested classes here implement
     * Serializable.
     */
    public static class Deliver implements Serializable {
        public String from;
        public int fromType;
        public int msgType;
        public Payload payload;
        public long sequence;
        public String sessionID;
        public long timestamp;
        public String to;
        public int toType;
        public int upgrade;
    }

    public static class Payload implements Serializable {
        public Object body;
        public String csGroupId;
        public String ext;
        public String messageId;
        public int type;
    }
}
