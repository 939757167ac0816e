/*
 * Holds a live-room user's nickname, avatar and whether that user is in the forbid-send-message
 * list.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveRoomUserInfoEntity {

    public String nickName;
    public String avatar;
    public boolean inForbidSendMessageList;
}
