/*
 * Body for leaveGroup, holding the group id together with an akid and a name.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class LeaveGroupReq implements Serializable {
    public String groupId;
    public String akid;
    public String name;


    public LeaveGroupReq() {
    }

    /**
     * All three arguments are stored unchecked, in the order group id, akid, name.
     */
    public LeaveGroupReq(String groupId, String akid, String name) {
        super();
        this.groupId = groupId;
        this.akid = akid;
        this.name = name;
    }
}
