/*
 * Describes CustomerServerUser to ObjectBox: its name and entity id, one Property per stored field
 * with its position and property id, which property is the key, how to read the key, and which
 * factory builds cursors. CustomerServerUserCursor copies its property ids from the Property
 * constants here. The overridden getters hand the same static values out through the EntityInfo
 * interface.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CustomerServerUser_ implements EntityInfo<CustomerServerUser> {

    public static final Class<CustomerServerUser> __ENTITY_CLASS = CustomerServerUser.class;

    public static final String __ENTITY_NAME = "CustomerServerUser";

    public static final String __DB_NAME = "CustomerServerUser";

    public static final int __ENTITY_ID = 8;

    /**
     * Returned by getCursorFactory. It produces a CustomerServerUserCursor for each transaction
     * that asks for one.
     */
    public static final CursorFactory<CustomerServerUser> __CURSOR_FACTORY = new CustomerServerUserCursor.Factory();

    @Internal
    public static final CustomerServerUserIdGetter __ID_GETTER = new CustomerServerUserIdGetter();

    /**
     * Must stay declared before the Property fields. Static fields initialise in text order, and
     * each Property receives __INSTANCE, which would still be null if this line moved below them.
     */
    public static final CustomerServerUser_ __INSTANCE = new CustomerServerUser_();

    /**
     * Arguments are the entity info, the position in __ALL_PROPERTIES, the property id, the Java
     * type and the name. The extra true marks this property as the key, stored under the name
     * "id". Here the position is 0 and the id is 1.
     */
    public static final Property<CustomerServerUser> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each of the nine properties has an id one above its position. For example, csGroupId has
     * position 1 and id 2, and time has position 8 and id 9.
     */
    public static final Property<CustomerServerUser> csGroupId = new Property<>(__INSTANCE, 1, 2, String.class, "csGroupId");

    public static final Property<CustomerServerUser> csGroupName = new Property<>(__INSTANCE, 2, 3, String.class, "csGroupName");

    public static final Property<CustomerServerUser> akid = new Property<>(__INSTANCE, 3, 4, String.class, "akid");

    public static final Property<CustomerServerUser> csName = new Property<>(__INSTANCE, 4, 5, String.class, "csName");

    public static final Property<CustomerServerUser> avatarUrl = new Property<>(__INSTANCE, 5, 6, String.class, "avatarUrl");

    public static final Property<CustomerServerUser> vipSupported = new Property<>(__INSTANCE, 6, 7, int.class, "vipSupported");

    public static final Property<CustomerServerUser> csLevel = new Property<>(__INSTANCE, 7, 8, int.class, "csLevel");

    public static final Property<CustomerServerUser> time = new Property<>(__INSTANCE, 8, 9, String.class, "time");

    /**
     * The array order matches positions 0 to 8. getAllProperties returns this same array instance.
     */
    public static final Property<CustomerServerUser>[] __ALL_PROPERTIES = new Property[]{
            id,
            csGroupId,
            csGroupName,
            akid,
            csName,
            avatarUrl,
            vipSupported,
            csLevel,
            time
    };

    /**
     * The key property, returned by getIdProperty. It is the same object as the id constant.
     */
    public static final Property<CustomerServerUser> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<CustomerServerUser> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<CustomerServerUser>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CustomerServerUser> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CustomerServerUser> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CustomerServerUser> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    public static final class CustomerServerUserIdGetter implements IdGetter<CustomerServerUser> {
        /**
         * Reads the public id field directly, which is why the key field cannot be made private
         * without changing this method and the cursor.
         */
        @Override
        public long getId(CustomerServerUser object) {
            return object.id;
        }
    }

}
