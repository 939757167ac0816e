/*
 * Describes the Member entity to ObjectBox: its names, entity id, every property with its ordinal
 * and property id, the id property and its getter, the cursor factory, and the to-one relation to
 * UserInfo through userInfoId. The store reads this through the EntityInfo getters, and
 * MemberCursor copies the property ids from these fields. Static fields initialise from top to
 * bottom, so __INSTANCE has to be assigned before the properties and relation that pass it, or
 * they would receive null.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class Member_ implements EntityInfo<Member> {

    public static final Class<Member> __ENTITY_CLASS = Member.class;

    public static final String __DB_NAME = "Member";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Member";

    /**
     * Created once at class load and returned by getCursorFactory for every store that uses this
     * entity.
     */
    public static final CursorFactory<Member> __CURSOR_FACTORY = new MemberCursor.Factory();

    @Internal
    public static final MemberIdGetter __ID_GETTER = new MemberIdGetter();

    public final static Member_ __INSTANCE = new Member_();

    /**
     * The arguments are ordinal, property id, type and name; the trailing true and "id" mark this
     * as the id property with database name id.
     */
    public final static Property<Member> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<Member> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<Member> chatId = new Property<>(__INSTANCE, 2, 3, String.class, "chatId");

    public final static Property<Member> name = new Property<>(__INSTANCE, 3, 4, String.class, "name");

    /**
     * Property ids are not contiguous, for example name is 4 and joinTime is 6, so
     * __ALL_PROPERTIES is ordered by ordinal, not by id.
     */
    public final static Property<Member> joinTime = new Property<>(__INSTANCE, 4, 6, long.class, "joinTime");

    public final static Property<Member> status = new Property<>(__INSTANCE, 5, 10, int.class, "status");

    public final static Property<Member> role = new Property<>(__INSTANCE, 6, 11, int.class, "role");

    public final static Property<Member> isMute = new Property<>(__INSTANCE, 7, 12, boolean.class, "isMute");

    public final static Property<Member> ext = new Property<>(__INSTANCE, 8, 16, String.class, "ext");

    /**
     * No Member field backs this property; MemberCursor writes the userInfo ToOne's target id
     * under property id 17.
     */
    public final static Property<Member> userInfoId = new Property<>(__INSTANCE, 9, 17, long.class, "userInfoId", true);

    /**
     * Array positions match the ordinals 0 to 9 given to each property above.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Member>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            chatId,
            name,
            joinTime,
            status,
            role,
            isMute,
            ext,
            userInfoId
    };

    public final static Property<Member> __ID_PROPERTY = id;

    /**
     * Links Member to UserInfo through userInfoId; the getter hands ObjectBox the entity's ToOne
     * so it can read or set the target.
     */
    public final static RelationInfo<Member, UserInfo> userInfo = new RelationInfo<>(__INSTANCE,
            UserInfo_.__INSTANCE, userInfoId, new ToOneGetter<Member>() {
        @Override
        public ToOne<UserInfo> getToOne(Member entity) {
            return entity.userInfo;
        }
    });


    @SuppressWarnings("unchecked")
    @Override
    public Property<Member>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Member> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Member> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Member> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Member> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    public static final class MemberIdGetter implements IdGetter<Member> {
        @Override
        public long getId(Member object) {
            // MemberCursor.getId reads the id through this field access rather than through a
            // getter.
            return object.id;
        }
    }

}
