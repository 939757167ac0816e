/*
 * Counters for the live room's board: comments, likes, online users and viewers. Only awesomeCount
 * is a long, so it can exceed int range.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

@Keep
public class LiveChatMessageBoardDataBody {

    public int commentCount;
    public int commentUserCount;
    public int awesomeUserCount;
    public long awesomeCount;
    public int onlineUserCount;
    public int viewerCount;
    /**
     * 累计观看人数
     */
    public int totalViewingCount;
}
