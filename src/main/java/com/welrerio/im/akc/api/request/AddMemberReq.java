/*
 * Carries the group id, the inviting member and the members to add for the addMembers call;
 * callers can pass MemberInfo objects directly or MMember models that the third constructor
 * converts.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.akc.db.protocol.model.MMember;

import java.io.Serializable;
import java.util.List;

@Keep
public class AddMemberReq implements Serializable {
    public String groupId;
    public MemberInfo inviter;
    public List<MemberInfo> groupMembers;

    /**
     * Leaves every field null until set one by one.
     */
    public AddMemberReq() {
        super();
    }

    public AddMemberReq(String groupId, MemberInfo inviter, List<MemberInfo> groupMembers) {
        this.groupId = groupId;
        this.inviter = inviter;
        this.groupMembers = groupMembers;
    }

    public AddMemberReq(String groupId, MMember inviter, List<MMember> groupMembers) {
        this.groupId = groupId;
        // MMember models are wrapped one by one, and the list is converted through
        // MemberInfo.getRequestMemberInfo.
        this.inviter = new MemberInfo(inviter);
        this.groupMembers = MemberInfo.getRequestMemberInfo(groupMembers);
    }
}
