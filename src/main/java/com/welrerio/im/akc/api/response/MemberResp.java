/*
 * Serializable record of one group member: akid, name, join time, mute flag, and the role and
 * status codes as received.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One member of a group.
 */
@Keep
public class MemberResp implements Serializable {
    public String akid;
    public String name;
    public long joinAt;
    public boolean isMute;
    public int role;
    public int status;
}
