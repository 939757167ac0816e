/*
 * Holds the result of starting a live. Every field is a String, including times, counts, status
 * and the canBeginLive flag, so callers must parse them before doing arithmetic or comparisons.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveStartEntity {

    public String liveNo;

    public String liveTitle;

    public String coverUrl;

    public String hostCode;

    public String liveStatus;

    public String earliestBeginTime;

    public String canBeginLive;

    public String pushStreamUrl;

    public String viewerCount;

    public String planBeginTime;

    public String actualBeginTime;

    public String actualEndTime;

    public String groupId;

    public String hostNickName;

    public String liveCreatorCode;

    public String liveCreatorAvatar;

    public String liveCreatorNickName;
}
