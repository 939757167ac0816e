/*
 * Body for renameGroup: the group id, the new group name, and the akid and name of whoever makes
 * the change.
 */
package com.welrerio.im.akc.api.request;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class UpdateGroupNameReq implements Serializable {
    public String groupId;
    public String groupName;
    /**
     * 操作者id
     */
    public String akid;
    /**
     * 操作者名字
     */
    public String name;


    public UpdateGroupNameReq() {
        super();
    }

    /**
     * Order is groupId, groupName, akid, name; all four are Strings, so swapped arguments still
     * compile and go out unnoticed.
     */
    public UpdateGroupNameReq(String groupId,String groupName, String akid, String name) {
        super();
        this.groupId = groupId;
        this.groupName = groupName;
        this.akid = akid;
        this.name = name;
    }


}
