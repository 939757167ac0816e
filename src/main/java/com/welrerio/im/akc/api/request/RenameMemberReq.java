/*
 * Body for renameMember: the group id, a member's akid, and the name to set.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RenameMemberReq implements Serializable {
    public String groupId;
    public String akid;
    public String name;


    public RenameMemberReq() {
        super();
    }

    /**
     * Arguments go in the order group id, akid, name and are stored unchecked.
     */
    public RenameMemberReq(String groupId, String akid, String name) {
        super();
        this.groupId = groupId;
        this.akid = akid;
        this.name = name;
    }
}
