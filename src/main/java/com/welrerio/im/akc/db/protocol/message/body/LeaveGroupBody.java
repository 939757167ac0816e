/*
 * Notice that a member left a group. The description passes "你" when akid equals the current IM
 * user id, or the stored name otherwise, to TextBuilders.buildTwoStr together with "离开了群聊".
 */
package com.welrerio.im.akc.db.protocol.message.body;

import android.text.TextUtils;

import androidx.annotation.Keep;

import app.helper.TextBuilders;

import com.welrerio.im.akc.util.Config;

import java.io.Serializable;

/**
 * 群成员变动
自行退出/被踢除/解散出群聊
 */
@Keep
@SuppressWarnings("unused")
public class LeaveGroupBody implements IBody, Serializable {

    /**
     * 群Id
     */
    public String groupId;

    /**
     * 离群用户id
     */
    public String akid;

    /**
     * 昵称
     */
    public String name;

    @Override
    public String getDescription() {
        return TextBuilders.buildTwoStr(new StringBuilder(), TextUtils.equals(akid, Config.userSettings().getImUserId()) ? "你" : name, "离开了群聊");
    }
}
