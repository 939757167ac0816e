package com.welrerio.im.live.api.response;

/**
 * A user's state in a room; mute is true while the user is muted.
 */
public class UserInRoomStatesResp {
    public boolean mute;
}
