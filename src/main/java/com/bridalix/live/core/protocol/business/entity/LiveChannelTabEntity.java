/*
 * Holds one channel tab: its display name and the live status paired with it.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

/**
 * @Description : tab内容
 */
@Keep
public class LiveChannelTabEntity {
    /**
     * liveStatus : 0
     * tabName : 正在直播
     */

    public int liveStatus;
    public String tabName;
}
