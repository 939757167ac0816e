/*
 * User detail that adds only constructors to UserDetail. The six-argument constructor fills the
 * inherited fields akid, name, avatar, appType, userCode and ext.
 */
package com.welrerio.im.akc.api.response;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 用户详情
 */
@Keep
public class UserDetailResp extends UserDetail implements Serializable {

    public UserDetailResp() {
    }

    public UserDetailResp(String akid, String name, String avatar, int appType, String userCode, String ext) {
        this.akid = akid;
        this.name = name;
        this.avatar = avatar;
        this.appType = appType;
        this.userCode = userCode;
        this.ext = ext;
    }
}
