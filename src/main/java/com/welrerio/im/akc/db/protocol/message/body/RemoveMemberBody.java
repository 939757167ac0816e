/*
 * Notice that members were removed from a group. getContent builds an HTML version with escaped
 * names in the font tags that AddMemberBody defines, and getDescription builds a plain-text
 * version. Both quote the whole comma-joined list once and finish with "被移出了群聊". Each method
 * stores its result in a private field, and later calls return that stored value.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.helper.TextBuilders;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 群成员被移出群聊的提示："userA,userB"被移出了群聊
 */
@Keep
@SuppressWarnings("unused")
public class RemoveMemberBody implements IBody, Serializable {

    /**
     * groupId 群id
     */
    @JSONField(alternateNames = "GroupId")
    public String groupId;

    public List<MemberInfo> groupMembers;

    @JSONField(deserialize = false, serialize = false)
    private String desc,content;

    public String getContent() {
        if (!TextUtils.isEmpty(content)){
            return content;
        }

        // Only null is handled here; an empty list skips the loop and still goes on to buildTwoStr
        // with no names, and that result is cached.
        if (groupMembers == null) {
            return  "";
        }
        StringBuilder stringBuilder = new StringBuilder("\"");
        int count = groupMembers.size();
        for (int i = 0; i < count; i++) {
            MemberInfo member = groupMembers.get(i);
            String memberName = TextUtils.isEmpty(member.name) ? member.akid : member.name;
            stringBuilder.append(AddMemberBody.ColorStart);
            stringBuilder.append(memberName == null ? null : TextUtils.htmlEncode(memberName));
            stringBuilder.append(AddMemberBody.colorEnd);
            // A comma follows every name but the last. For members Ann and Bob this gives one
            // opening quote and two color spans separated by one comma. The closing quote and the
            // suffix are passed to buildTwoStr.
            if (i != count - 1) {
                stringBuilder.append(",");
            }

        }
        content = TextBuilders.buildTwoStr(stringBuilder, "\"", "被移出了群聊");
        return content;
    }

    @Override
    public String getDescription() {
        if (!TextUtils.isEmpty(desc)){
            return  desc;
        }
        int count = groupMembers.size();
        StringBuilder contentBuilder = new StringBuilder("\"");
        for (int i = 0; i < groupMembers.size(); i++) {
            MemberInfo member = groupMembers.get(i);
            contentBuilder.append(TextUtils.isEmpty(member.name) ? member.akid : member.name);
            if (i != count - 1) {
                contentBuilder.append(",");
            }
        }
        desc = TextBuilders.buildTwoStr(contentBuilder, "\"", "被移出了群聊");
        return desc;
    }

}
