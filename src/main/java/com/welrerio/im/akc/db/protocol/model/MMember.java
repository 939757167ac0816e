/*
 * Represents one user's membership in one chat: role, mute flag, status, join time and an optional
 * attached MUserInfo. The avatar, user code and user level are all read from that MUserInfo.
 * equals uses the (chatId, userId) pair, while hashCode uses userId alone. This stays consistent
 * because equal members always share a userId. The natural order is by join time, oldest first,
 * and fastjson maps userId to the JSON key "akid" and joinTime to "joinAt".
 */
package com.welrerio.im.akc.db.protocol.model;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.welrerio.im.akc.db.protocol.message.body.MemberInfo;
import com.welrerio.im.utils.ChatUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MMember implements Cloneable, Comparable<MMember> {
    //普通
    public static final int NORMAL = 0;
    //禁言
    public static final int MUTE = 1;
    //删除
    public static final int DELETE = 2;

    /**
     * Role values stored in role; isManager accepts MANAGER or ADMIN, and isAdmin accepts only
     * ADMIN.
     */
    public static final int MEMBER = 10;
    public static final int MANAGER = 20;
    public static final int ADMIN = 30;
    /**
     * May be null; the derived getters below return fallbacks in that case.
     */
    public MUserInfo userInfo;
    private long id;
    private String chatId;
    @JSONField(name = "akid")
    private String userId;
    private String name;
    //角色 10 - 普通成员 20 - 管理员 30 - 群主
    private int role;
    //是否禁言
    private boolean isMute;
    //成员状态 1 - 禁言 2 - 删除
    private int status;
    @JSONField(name = "joinAt")
    private long joinTime;

    //备注
    private String ext;


    public MMember() {
    }

    /**
     * Stamps joinTime with the current time, whereas the no-arg constructor leaves it at 0, which
     * sorts before every stamped member.
     */
    public MMember(String chatId, String userId, String name) {
        this.chatId = chatId;
        this.userId = userId;
        this.name = name;
        this.joinTime = System.currentTimeMillis();
    }

    public MMember(String chatId, MemberInfo memberInfo) {
        this.chatId = chatId;
        this.userId = memberInfo.akid;
        this.name = memberInfo.name;
        this.joinTime = System.currentTimeMillis();
    }

    /**
     * Returns one id per member in the same order, with null ids copied as-is. The list is
     * presized to avoid regrowth.
     */
    public static List<String> getMemberIds(List<MMember> memberList) {
        List<String> memberIds = new ArrayList<>(memberList.size());
        for (MMember member : memberList) {
            memberIds.add(member.getUserId());
        }
        return memberIds;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isManager() {
        return getRole() == MANAGER || getRole() == ADMIN;
    }

    public boolean isAdmin() {
        return getRole() == ADMIN;
    }

    /**
     * Falls back to the user id when the name is null or empty. For example, name "" and userId
     * "u1" yield "u1".
     */
    public String getName() {
        return TextUtils.isEmpty(this.name) ? getUserId() : this.name;
    }

    public String getLimitName() {
        return ChatUtils.getLimitUseName(getName());
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads "userLevel" from the JSON stored in the attached user info's ext. It returns "0"
     * whenever there is no user info, the JSON does not parse or parses to null, or the key is
     * missing or empty.
     */
    public String getUserLevel() {
        MUserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "0";
        }
        JSONObject userInfoExt;
        try {
            userInfoExt = JSON.parseObject(userInfo.getExt());
        } catch (RuntimeException e) {
            userInfoExt = null;
        }
        if (userInfoExt == null) {
            return "0";
        }
        String userLevel = userInfoExt.getString("userLevel");
        if (TextUtils.isEmpty(userLevel)) {
            return "0";
        }
        return userLevel;
    }

    /**
     * Returns "" only when there is no user info; otherwise the stored avatar is passed through,
     * even if null.
     */
    public String getAvatarUrl() {
        MUserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getAvatar();
    }

    public String getUserCode() {
        MUserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.getUserCode();
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public MUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MMember) {
            MMember member = (MMember) obj;
            return TextUtils.equals(member.getChatId(), getChatId()) && TextUtils.equals(member.getUserId(), getUserId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getUserId().hashCode();
    }

    @Override
    public MMember clone() {
        try {
            MMember member = (MMember) super.clone();
            member.setId(0);
            return member;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // The fallback copy keeps only the name and user id. The name comes through getName,
            // so an empty name is replaced by the user id.
            MMember member = new MMember();
            member.setName(getName());
            member.setUserId(getUserId());
            return member;
        }

    }

    @Override
    public int compareTo(@NonNull MMember o) {
        if (this == o) {
            return 0;
        } else {
            return Long.compare(this.getJoinTime(), o.getJoinTime());
        }
    }

}
