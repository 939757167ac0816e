/*
 * Slim member record of akid and name, used inside the group-change bodies. Static helpers turn an
 * MMember list into a list of ids or into MemberInfo copies.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.model.MMember;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
@SuppressWarnings("unused")
public class MemberInfo implements Serializable, IBody {

    public MemberInfo() {
    }

    public MemberInfo(MMember member) {
        akid = member.getUserId();
        name = member.getName();
    }

    public MemberInfo(String akid, String name) {
        this.akid = akid;
        this.name = name;
    }

    /**
     * Collects getUserId of each member in list order; null or empty input gives a new empty list,
     * never null.
     */
    public static List<String> getMemberIds(List<MMember> mMemberList) {
        if (mMemberList == null || mMemberList.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<String> memberIds = new ArrayList<>(mMemberList.size());
        for (MMember member : mMemberList) {
            memberIds.add(member.getUserId());
        }
        return memberIds;
    }

    /**
     * 获取只含akid和name字段的成员信息
     *
     * @param mMemberList 群成员数据
     * @return 剥离出的成员信息
     */
    public static List<MemberInfo> getRequestMemberInfo(List<MMember> mMemberList) {
        // Same empty-input rule as getMemberIds; each element is copied through the MMember
        // constructor, which keeps only the id and name.
        if (mMemberList == null || mMemberList.isEmpty()) {
            return new ArrayList<>(0);
        }
        List<MemberInfo> memberIds = new ArrayList<>(mMemberList.size());
        for (MMember member : mMemberList) {
            memberIds.add(new MemberInfo(member));
        }
        return memberIds;
    }

    public String akid;

    public String name;

    /**
     * Read from JSON but never written back by fastjson, so the mute flag does not travel out with
     * the record.
     */
    @JSONField(serialize = false)
    public boolean isMute;

    @Override
    public String getDescription() {
        return name;
    }
}
