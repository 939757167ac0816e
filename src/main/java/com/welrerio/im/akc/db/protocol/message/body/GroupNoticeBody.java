/*
 * Group announcement change, giving the group, the notice text and the akid of the member who set
 * it. The description is built by TextBuilders.newBuilderStr from "@所有人" and a line break, with
 * the notice text appended after them.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import app.helper.TextBuilders;

import java.io.Serializable;

/**
 * 设置群公告
 */
@Keep
@SuppressWarnings("unused")
public class GroupNoticeBody implements IBody, Serializable {

    /**
     * 群Id
     */
    public String groupId;

    /**
     * 群公告
     */
    public String groupNotice;

    /**
     * 触发设置人账号
     */
    public String akid;

    public GroupNoticeBody() {
    }

    public GroupNoticeBody(String groupID, String groupNotice, String akid) {
        this.groupId = groupID;
        this.groupNotice = groupNotice;
        this.akid = akid;
    }

    @Override
    public String getDescription() {
        return TextBuilders.newBuilderStr("@所有人\n").append(groupNotice).toString();
    }
}
