/*
 * Body carrying one group id, shared by removeGroup and queryMembers.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GroupReq implements Serializable {
    public String groupId;

    public GroupReq() {
        super();
    }

    /**
     * The id is stored unchecked, so null is kept.
     */
    public GroupReq(String groupId) {
        super();
        this.groupId = groupId;
    }
}
