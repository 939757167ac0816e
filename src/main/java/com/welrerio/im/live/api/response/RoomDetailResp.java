package com.welrerio.im.live.api.response;

/**
 * A chat room's details; muteState is true while the whole room is muted.
 */
public class RoomDetailResp {
    public boolean muteState;
}
