/*
 * Holds the all-member mute value and the list of muted users.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁言列表
 */
@Keep
public class LiveMuteListEntity {
    public int shutUpAllMember;
    private List<LiveMuteListItemEntity> shuttedUserList;

    /**
     * Replaces a null list with a new empty one and stores it, so callers never get null; after
     * setShuttedUserList(null), the next call creates a fresh list.
     */
    public List<LiveMuteListItemEntity> getShuttedUserList() {
        if (shuttedUserList == null) {
            shuttedUserList = new ArrayList<>();
        }
        return shuttedUserList;
    }

    public void setShuttedUserList(
        List<LiveMuteListItemEntity> shuttedUserList) {
        this.shuttedUserList = shuttedUserList;
    }
}
