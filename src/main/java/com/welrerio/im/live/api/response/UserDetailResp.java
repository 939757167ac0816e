package com.welrerio.im.live.api.response;

/**
 * A user's details in a room.
 */
public class UserDetailResp {
    public String avatar;
    public String filterName;
}
