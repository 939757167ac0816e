/*
 * Serializable group-info response with the group's id, names, avatar, channel, merchant code and
 * robot status. Here workOnline is kept as a String.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmartParentGroupInfoRes implements Serializable {
    public String avatar;
    public int groupChannel;
    public String groupId;
    public String groupNickName;
    public String merchantCode;
    public String name;
    public int robotStatus;
    public String workOnline;
}
