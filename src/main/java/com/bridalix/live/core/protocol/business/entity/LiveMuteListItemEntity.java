/*
 * One muted user: user code, nickname and role value.
 */
package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

@Keep
public class LiveMuteListItemEntity {
    public String userCode;
    public String userNickName;
    public int userRole;
}
