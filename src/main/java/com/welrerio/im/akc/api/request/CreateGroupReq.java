/*
 * Request body for createRoom with the group name, owner and initial members. One constructor
 * takes MemberInfo values directly; the other converts MMember models, wrapping the owner in a new
 * MemberInfo and mapping the member list through MemberInfo.getRequestMemberInfo.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.akc.db.protocol.model.MMember;

import java.io.Serializable;
import java.util.List;

@Keep
public class CreateGroupReq implements Serializable {
    /**
     * group name
     */
    public String groupName;
    /**
     * group owner
     */
    public MemberInfo groupOwner;
    /**
     * members in group
     */
    public List<MemberInfo> groupMembers;

    /**
     * Leaves all three fields null until they are assigned.
     */
    public CreateGroupReq() {
        super();
    }

    public CreateGroupReq(String groupName, MemberInfo groupOwner, List<MemberInfo> groupMembers) {
        super();
        this.groupName = groupName;
        this.groupOwner = groupOwner;
        this.groupMembers = groupMembers;
    }

    /**
     * Use this form when holding MMember models instead of MemberInfo objects.
     */
    public CreateGroupReq(String groupName, MMember groupOwner, List<MMember> groupMembers) {
        super();
        this.groupName = groupName;
        this.groupOwner = new MemberInfo(groupOwner);
        this.groupMembers = MemberInfo.getRequestMemberInfo(groupMembers);
    }
}
