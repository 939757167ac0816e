/*
 * Persists user info rows keyed by akId in an ObjectBox box. Batch saves reuse the stored id that
 * queryUserInfo finds, so each akId keeps a single row.
 */
package com.welrerio.im.akc.db.box.impl;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxUser;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.UserInfo;
import com.welrerio.im.akc.db.entity.UserInfo_;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class UserBox extends IMBox<UserInfo> implements IBoxUser<UserInfo> {
    private final Object userLock = new Object();

    public UserBox(final DBService dbService) {
        super(dbService, UserInfo.class);
    }

    public static IBoxUser create(final DBService dbService) {
        return IMBox.createProxy(IBoxUser.class, new UserBox(dbService));
    }

    @Override
    public String getName() {
        return "UserBox";
    }

    @Override
    public UserInfo queryUserInfo(String akId) {
        QueryBuilder<UserInfo> builder = getBox().query();
        builder.equal(UserInfo_.akId, akId);
        return builder.build().findFirst();
    }

    @Override
    public void saveOrUpdateUserInfo(List<UserInfo> users, long updateTime) {
        // Every user is stamped with updateTime before it is saved. The lock is taken once per
        // item, so other saves can run between the items of one batch.
        for (UserInfo u : users) {
            u.setUpdateTime(updateTime);
            synchronized (userLock) {
                // Any id already set on u is replaced by the stored row's id when a row with the
                // same akId exists. Otherwise u is put with whatever id it carries.
                UserInfo user = queryUserInfo(u.getAkId());
                if (null == user) {
                    getBox().put(u);
                } else {
                    u.setId(user.getId());
                    getBox().put(u);
                }
            }
        }
    }
}
