package com.welrerio.im.live.api.response;

/**
 * A user's role in a room.
 */
public class UserRoleResp {
}
