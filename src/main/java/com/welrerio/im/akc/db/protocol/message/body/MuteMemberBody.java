/*
 * Notice that members were muted in a group. The description quotes each member's name, or the
 * akid when the name is empty, joins them with commas and ends with "已被禁言".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 提示语：xxx（用户名）已被禁言。
 */
@Keep
@SuppressWarnings("unused")
public class MuteMemberBody implements IBody, Serializable {

    /**
     * groupId 群id
     */
    public String groupId;

    /**
     * 被禁言成员列表
     */
    public List<MemberInfo> groupMembers;

    public MuteMemberBody() {
    }

    public MuteMemberBody(String groupId, List<MemberInfo> groupMembers) {
        this.groupId = groupId;
        this.groupMembers = groupMembers;
    }

    @Override
    public String getDescription() {
        StringBuilder contentBuilder = new StringBuilder();
        int count = groupMembers.size();
        for (int i = 0; i < groupMembers.size(); i++) {
            MemberInfo member = groupMembers.get(i);
            String memberName = TextUtils.isEmpty(member.name) ? member.akid : member.name;
            contentBuilder.append("\"");
            contentBuilder.append(memberName);
            contentBuilder.append("\"");
            // The comma is skipped after the last entry: members Ann and Bob give "Ann","Bob"已被禁言,
            // and an empty list gives just 已被禁言.
            if (i != count - 1) {
                contentBuilder.append(",");
            }
        }

        contentBuilder.append("已被禁言");
        return contentBuilder.toString();
    }
}
