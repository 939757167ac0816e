/*
 * Body for removeMembers with a group id and the MemberInfo entries to remove. Unlike AddMemberReq
 * and CreateGroupReq it has no MMember constructor, so callers must build MemberInfo objects
 * themselves.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class RemoveMemberReq implements Serializable {
    public String groupId;
    public List<MemberInfo> groupMembers;

    public RemoveMemberReq() {
        super();
    }

    /**
     * The list reference is stored as given.
     */
    public RemoveMemberReq(String groupId, List<MemberInfo> groupMembers) {
        super();
        this.groupId = groupId;
        this.groupMembers = groupMembers;
    }
}
