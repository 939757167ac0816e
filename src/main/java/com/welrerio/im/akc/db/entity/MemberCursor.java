/*
 * Writes Member entities into an ObjectBox store. A put first stores the linked UserInfo when its
 * ToOne needs that, so the relation has a target id. It then hands the four string properties and
 * the numeric properties plus that target id to the native cursor in two calls, and the second
 * call completes the row and returns its id. Property ids are copied from Member_ when the class
 * loads.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class MemberCursor extends Cursor<Member> {
    private static final Member_.MemberIdGetter ID_GETTER = Member_.__ID_GETTER;

    /**
     * These are property ids, not ordinals, cached from Member_; for example userId is 2 and ext
     * is 16.
     */
    private static final int __ID_userId = Member_.userId.id;
    private static final int __ID_chatId = Member_.chatId.id;
    private static final int __ID_name = Member_.name.id;
    private static final int __ID_joinTime = Member_.joinTime.id;
    private static final int __ID_status = Member_.status.id;
    private static final int __ID_role = Member_.role.id;
    private static final int __ID_isMute = Member_.isMute.id;
    private static final int __ID_ext = Member_.ext.id;
    private static final int __ID_userInfoId = Member_.userInfoId.id;

    public MemberCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Member_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Member entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an entity into the box and stores the assigned ID on the entity.
     */
    @Override
    public final long put(Member entity) {
        // Make sure the to-one target entity is put first so it has an ID
        ToOne<UserInfo> userInfo = entity.userInfo;
        // The target must be put before this row is written, because the row stores the target's
        // id.
        if (userInfo != null && userInfo.internalRequiresPutTarget()) {
            Cursor<UserInfo> targetCursor = getRelationTargetCursor(UserInfo.class);
            try {
                userInfo.internalPutTarget(targetCursor);
            } finally {
                // Closing in finally releases the UserInfo cursor even if putting the target
                // throws.
                targetCursor.close();
            }
        }

        String userId = entity.getUserId();
        // A property id of 0 marks the slot as unused, so a null string is left out of the row
        // rather than written.
        int __id1 = userId != null ? __ID_userId : 0;
        String chatId = entity.getChatId();
        int __id2 = chatId != null ? __ID_chatId : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String ext = entity.getExt();
        int __id8 = ext != null ? __ID_ext : 0;

        // PUT_FLAG_FIRST opens a multi-call put; the key argument is 0 here because the row key is
        // only given on the completing call.
        collect400000(cursor, 0, Cursor.PUT_FLAG_FIRST, __id1, userId, __id2, chatId, __id3, name, __id8, ext);

        // An entity.id of 0 lets the store assign a new id, which is written back to the entity;
        // isMute is stored as 1 or 0, and zero ids fill the unused string, float and double slots.
        long id = entity.id = collect313311(cursor, entity.id, Cursor.PUT_FLAG_COMPLETE, 0, null, 0, null, 0, null, 0, null,
                __ID_joinTime, entity.getJoinTime(), __ID_userInfoId, entity.userInfo.getTargetId(),
                __ID_status, entity.getStatus(),
                __ID_role, entity.getRole(),
                __ID_isMute, entity.isMute() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);

        attachEntity(entity);

        return id;
    }

    private void attachEntity(Member entity) {
        // Gives the entity this cursor's BoxStore, which ObjectBox relations on the entity rely
        // on.
        entity.__boxStore = boxStoreForEntities;
    }

    @Internal
    public static final class Factory implements CursorFactory<Member> {
        @Override
        public Cursor<Member> createCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
            return new MemberCursor(tx, cursor, boxStoreForEntities);
        }
    }
}
