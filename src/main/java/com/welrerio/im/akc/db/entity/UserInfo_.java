/*
 * Describes the UserInfo entity to ObjectBox: its name, entity id, cursor factory, id getter and
 * eight property descriptors that queries reference. Each interface method returns one of the
 * static constants, so every call hands back the same shared objects.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "UserInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class UserInfo_ implements EntityInfo<UserInfo> {

    public static final String __ENTITY_NAME = "UserInfo";

    public static final String __DB_NAME = "UserInfo";

    public static final int __ENTITY_ID = 6;

    public static final Class<UserInfo> __ENTITY_CLASS = UserInfo.class;

    /**
     * The store uses this factory to create the cursors that read and write UserInfo rows.
     */
    public static final CursorFactory<UserInfo> __CURSOR_FACTORY = new UserInfoCursor.Factory();

    @Internal
    public static final UserInfoIdGetter __ID_GETTER = new UserInfoIdGetter();

    /**
     * Must stay above the property fields: static initializers run in text order, and each
     * Property below receives __INSTANCE, which would still be null if declared later.
     */
    public final static UserInfo_ __INSTANCE = new UserInfo_();

    /**
     * Arguments are ordinal, property id, Java type and name; the trailing true marks this as the
     * id property, stored under the column name "id".
     */
    public final static Property<UserInfo> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<UserInfo> akId = new Property<>(__INSTANCE, 1, 2, String.class, "akId");

    public final static Property<UserInfo> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");

    public final static Property<UserInfo> avatar = new Property<>(__INSTANCE, 3, 4, String.class, "avatar");

    public final static Property<UserInfo> appType = new Property<>(__INSTANCE, 4, 5, int.class, "appType");

    public final static Property<UserInfo> userCode = new Property<>(__INSTANCE, 5, 6, String.class, "userCode");

    public final static Property<UserInfo> ext = new Property<>(__INSTANCE, 6, 7, String.class, "ext");

    public final static Property<UserInfo> updateTime = new Property<>(__INSTANCE, 7, 8, long.class, "updateTime");

    /**
     * Order matches the ordinals 0 to 7 given to each Property, so a new property goes at its
     * ordinal's position.
     */
    @SuppressWarnings("unchecked")
    public final static Property<UserInfo>[] __ALL_PROPERTIES = new Property[]{
        id,
        akId,
        name,
        avatar,
        appType,
        userCode,
        ext,
        updateTime
    };

    /**
     * Same object as id, exposed as the entity's id property for getIdProperty.
     */
    public final static Property<UserInfo> __ID_PROPERTY = id;

    @Override
    public Property<UserInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public CursorFactory<UserInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<UserInfo> getEntityClass() {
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

    @Override
    public IdGetter<UserInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property<UserInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Internal
    public static final class UserInfoIdGetter implements IdGetter<UserInfo> {
        @Override
        public long getId(UserInfo object) {
            // The store calls this to read an object's id; a null object throws
            // NullPointerException here.
            return object.getId();
        }
    }

}
