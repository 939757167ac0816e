package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 提示语：xxx（用户名）已被解除禁言。
 */
@Keep
@SuppressWarnings("unused")
public class UnmuteMemberBody implements IBody, Serializable {

    /**
     * groupId 群id
     */
    public String groupId;

    /**
     * 被解除禁言成员列表
     */
    public List<MemberInfo> groupMembers;

    public UnmuteMemberBody() {
    }

    /**
     * Quotes each name (the akid when a member has none) and joins them with commas, as
     * MuteMemberBody does.
     */
    @Override
    public String getDescription() {
        StringBuilder contentBuilder = new StringBuilder();
        int count = groupMembers.size();
        for (int i = 0; i < count; i++) {
            MemberInfo member = groupMembers.get(i);
            String memberName = TextUtils.isEmpty(member.name) ? member.akid : member.name;
            contentBuilder.append("\"").append(memberName).append("\"");
            if (i != count - 1) {
                contentBuilder.append(",");
            }
        }
        contentBuilder.append("已被解除禁言");
        return contentBuilder.toString();
    }
}
