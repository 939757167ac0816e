/*
 * Body for updateMemberStatus: a group id, the members to change, and one isMute flag for all of
 * them.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;

import java.io.Serializable;
import java.util.List;

@Keep
public class UpdateMemberStateReq implements Serializable {
    public String groupId;
    /**
     * One flag covers the whole list, so muting some members and unmuting others takes separate
     * requests.
     */
    public boolean isMute;
    public List<MemberInfo> groupMembers;

    public UpdateMemberStateReq() {
        super();
    }

    public UpdateMemberStateReq(String groupId, boolean isMute, List<MemberInfo> groupMembers) {
        super();
        this.groupId = groupId;
        this.isMute = isMute;
        this.groupMembers = groupMembers;
    }


}
