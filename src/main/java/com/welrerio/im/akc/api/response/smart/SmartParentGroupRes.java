/*
 * Serializable parent-group response with group identity, robot name and avatar, a manual-service
 * count, startTime and endTime strings, and a non-working-time description.
 */
package com.welrerio.im.akc.api.response.smart;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SmartParentGroupRes implements Serializable {
    public String avatar;
    public int changeManualServiceCount;
    public String endTime;
    public int groupChannel;
    public String groupId;
    public String groupNickName;
    public String name;
    public String nonWorkingTimeDesc;
    public String robotAvatar;
    public String robotNickName;
    public int robotStatus;
    public String startTime;
    /**
     * A boolean here, while SmartParentGroupInfoRes keeps workOnline as a String.
     */
    public boolean workOnline;
}
