/*
 * Group role-change event whose description quotes the akid and names its new role.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import com.welrerio.im.akc.db.protocol.model.MMember;
import java.io.Serializable;

public class UpdateRoleBody implements IBody, Serializable {
    public String  akid;
    public String groupId;
    public int role;

    @Override
    public String getDescription() {
        String  msgContent = "\"";
        msgContent += akid;
        msgContent += "\"";
        msgContent += "变成了";
        String role;
        // 20 maps to administrator, 30 to group owner, and any other value to ordinary member;
        // akid u1 with role 30 gives "u1"变成了群主.
        if(this.role == MMember.MANAGER){
            role = "管理员";
        }else if(this.role == MMember.ADMIN){
            role = "群主";
        }else{
            role = "普通成员";
        }
        msgContent += role;
        return msgContent;
    }
}
