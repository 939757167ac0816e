package com.welrerio.im.live.api.response;

import java.util.List;

/**
 * A page of a room's history, newest first.
 */
public class MessageResp {
    public List<Message> msgs;
}
