package com.welrerio.im.live.api.response;

/**
 * One message of a room's history.
 */
public class Message {
    public long sequence;
    public String from;
    public String to;
    public int msgType;
    public long timestamp;
    public String payload;
}
