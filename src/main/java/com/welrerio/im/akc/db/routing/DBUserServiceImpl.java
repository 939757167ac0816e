/*
 * Implements the user service on the user box from DBService, converting a UserInfo entity to
 * MUserInfo on lookup and models to entities on save. The save passes the caller's time along with
 * the whole converted list; a null list is ignored, but an empty one still reaches the box.
 */
package com.welrerio.im.akc.db.routing;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.entity.UserInfo;
import com.welrerio.im.akc.db.protocol.IDBUserService;
import com.welrerio.im.akc.db.protocol.model.MUserInfo;

import java.util.List;

public class DBUserServiceImpl implements IDBUserService {
    public DBService dbService;

    public DBUserServiceImpl(DBService dbService) {
        this.dbService = dbService;
    }

    @Override
    public MUserInfo getUserInfo(String userId) {
        return Convert.convertMUserInfo(dbService.getBoxUser().queryUserInfo(userId));
    }

    @Override
    public void saveOrUpdateUserInfo(List<MUserInfo> users, long time) {
        if (users == null) {
            return;
        }
        List<UserInfo> userInfos = Convert.convertUserInfo(users);
        dbService.getBoxUser().saveOrUpdateUserInfo(userInfos, time);
    }
}
