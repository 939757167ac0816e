package com.welrerio.im.live.api.response;

/**
 * A page of a room's muted users.
 */
public class RoomMuteListResp {
}
