/*
 * A member's new remark in a group, keyed by groupId and akid; the description is that name
 * itself.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import androidx.annotation.Keep;

import java.io.Serializable;

//群成员变动
//修改群组备注
@Keep
@SuppressWarnings("unused")
public class RenameMemberBody implements Serializable,IBody {

    public String groupId;

    public String name;

    public String akid;


    @Override
    public String getDescription() {
        return name;
    }
}
