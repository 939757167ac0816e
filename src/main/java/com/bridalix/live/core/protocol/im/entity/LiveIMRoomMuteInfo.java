/*
 * Room mute state: the muted users, the all-member mute flag, and whether the current user is
 * muted.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * 禁言信息实体类
 *
 */
@Keep
public class LiveIMRoomMuteInfo {

    /**
     * 禁言列表
     */
    public ArrayList<LiveIMRoomUserInfoEntity> shuttedUserList = new ArrayList<>();

    /**
     * 是否开启全员禁言，1为开启
     *
     * @see LiveMuteConstant
     */
    public int shutUpAllMember = 2;

    /**
     * 是否自己被禁言
     */
    public boolean muteMe = false;

    /**
     * The public field can be set to null, so this getter puts an empty list back in place and
     * always returns a non-null list.
     */
    public ArrayList<LiveIMRoomUserInfoEntity> getShuttedUserList() {
        if (shuttedUserList == null) {
            shuttedUserList = new ArrayList<>();
        }
        return shuttedUserList;
    }

    /**
     * 是否开启全员禁言
     */
    public boolean isMuteAll() {
        // Only the value 1 means everyone is muted; the default 2 and every other value mean it is
        // off.
        return this.shutUpAllMember == 1;
    }

    public boolean isMuteMe() {
        return muteMe;
    }

}
