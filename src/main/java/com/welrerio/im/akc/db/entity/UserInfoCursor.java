/*
 * Writes UserInfo objects into ObjectBox through two native collect calls and skips null strings.
 * It also gives the store a factory that creates a cursor for a transaction and native cursor
 * handle. Property ids are read from UserInfo_ once, when the class loads.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class UserInfoCursor extends Cursor<UserInfo> {

    private final static UserInfo_.UserInfoIdGetter ID_GETTER = UserInfo_.__ID_GETTER;

    /**
     * Cached property ids. Passing 0 in place of one of these tells the collector to skip that
     * slot, which is how null strings are left unwritten.
     */
    private final static int __ID_akId = UserInfo_.akId.id;
    private final static int __ID_name = UserInfo_.name.id;
    private final static int __ID_avatar = UserInfo_.avatar.id;
    private final static int __ID_appType = UserInfo_.appType.id;
    private final static int __ID_userCode = UserInfo_.userCode.id;
    private final static int __ID_ext = UserInfo_.ext.id;
    private final static int __ID_updateTime = UserInfo_.updateTime.id;


    @Internal
    public static final class Factory implements CursorFactory<UserInfo> {
        @Override
        public Cursor<UserInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserInfoCursor(tx, cursor, boxStore);
        }
    }

    public UserInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, UserInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(UserInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Writes the entity's property values through the native collector and stores the ID it was put under.
     */
    @Override
    public final long put(UserInfo entity) {
        String akId = entity.getAkId();
        // A null akId yields 0, so the native side ignores the paired value instead of storing it.
        int __id2 = akId != null ? __ID_akId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String avatar = entity.getAvatar();
        int __id4 = avatar != null ? __ID_avatar : 0;
        String userCode = entity.getUserCode();
        int __id6 = userCode != null ? __ID_userCode : 0;

        // Call to the native library to collect above values.
        collect400000(cursor, 0L, 1,
                __id2, akId, __id3, name, __id4, avatar, __id6, userCode);

        // Flag 1 on the first call starts the put and flag 2 on the next call completes it. The
        // first call carries only four strings, so ext moves to the second call, where appType
        // also travels in a long slot.
        String ext = entity.getExt();
        int __id7 = ext != null ? __ID_ext : 0;

        // Returns the ID the entity was stored under.
        long __assignedId = collect313311(cursor, entity.getId(), 2,
                __id7, ext, 0, null, 0, null,
                0, null, __ID_updateTime, entity.getUpdateTime(),
                __ID_appType, entity.getAppType(),
                0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // For a new object the id passed was 0 and the store chose a fresh one. Writing it back
        // means a later put of the same object updates that row.
        entity.setId(__assignedId);
        return __assignedId;
    }

}
