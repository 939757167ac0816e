/*
 * Declares user-info storage: one record read by a user id, and a batch save or update that also
 * takes a numeric group id.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.UserInfo;

import java.util.List;

public interface IBoxUser<T extends UserInfo> extends IBox {

    //根据userId查询用户信息
    UserInfo queryUserInfo(String fromId);

    //保存或者更新用户信息
    void saveOrUpdateUserInfo(List<UserInfo> users, long groupId);


}
