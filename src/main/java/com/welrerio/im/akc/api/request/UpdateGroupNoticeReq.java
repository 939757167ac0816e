/*
 * Request body that sets a group's notice text, naming the group and the akid of the operator; the
 * no-argument constructor leaves every field null, the other fills all three.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateGroupNoticeReq implements Serializable {
    public String groupId;
    public String groupNotice;
    /**
     * 操作者id
     */
    public String akid;

    public UpdateGroupNoticeReq() {
        super();
    }

    public UpdateGroupNoticeReq(String groupId, String groupNotice, String akid) {
        super();
        this.groupId = groupId;
        this.groupNotice = groupNotice;
        this.akid = akid;
    }
}
