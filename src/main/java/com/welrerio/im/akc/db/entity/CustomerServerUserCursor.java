/*
 * Writes CustomerServerUser objects into an ObjectBox store. put reads each field through the
 * getters and passes the values, with their property ids, to the two collect calls. It then stores
 * the id returned by the store back on the object. The property ids come from CustomerServerUser_.
 * The nested Factory is how that metadata class hands out a cursor bound to a given transaction.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class CustomerServerUserCursor extends Cursor<CustomerServerUser> {
    /**
     * The same getter instance that CustomerServerUser_ exposes, so the store reads the key from
     * entity.id the same way everywhere.
     */
    private static final CustomerServerUser_.CustomerServerUserIdGetter ID_GETTER = CustomerServerUser_.__ID_GETTER;

    /**
     * Property ids are read once at class load from the metadata. For example, csGroupId is
     * declared there with id 2, so this constant holds 2.
     */
    private static final int __ID_csGroupId = CustomerServerUser_.csGroupId.id;
    private static final int __ID_csGroupName = CustomerServerUser_.csGroupName.id;
    private static final int __ID_akid = CustomerServerUser_.akid.id;
    private static final int __ID_csName = CustomerServerUser_.csName.id;
    private static final int __ID_avatarUrl = CustomerServerUser_.avatarUrl.id;
    private static final int __ID_vipSupported = CustomerServerUser_.vipSupported.id;
    private static final int __ID_csLevel = CustomerServerUser_.csLevel.id;
    private static final int __ID_time = CustomerServerUser_.time.id;

    public CustomerServerUserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomerServerUser_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CustomerServerUser entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Each string is read once into a local, so the null check and the value passed on refer to
     * the same read.
     */
    @Override
    public final long put(CustomerServerUser entity) {
        String csGroupId = entity.getCsGroupId();
        // A null string gets property id 0, the same value the unused slots in the calls below
        // carry, so nothing is passed for that property.
        int __id2 = csGroupId != null ? __ID_csGroupId : 0;
        String csGroupName = entity.getCsGroupName();
        int __id3 = csGroupName != null ? __ID_csGroupName : 0;
        String akid = entity.getAkid();
        int __id4 = akid != null ? __ID_akid : 0;
        String csName = entity.getCsName();
        int __id5 = csName != null ? __ID_csName : 0;

        // First call of the put, flagged PUT_FLAG_FIRST with id 0 and carrying the four leading
        // strings. It has to come before the call that finishes the put.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, csGroupId, __id3, csGroupName,
                __id4, akid, __id5, csName);

        String avatarUrl = entity.getAvatarUrl();
        int __id6 = avatarUrl != null ? __ID_avatarUrl : 0;
        String time = entity.getTime();
        int __id9 = time != null ? __ID_time : 0;

        // Final call. It carries entity.id, the two remaining strings and both ints; the ints
        // always get their ids because primitives cannot be null. It returns the id the store
        // kept: the existing one, or a new one when entity.id was 0.
        long __assignedId = collect313311(cursor, entity.id, 2,
                __id6, avatarUrl, __id9, time, 0, null, 0, null,
                __ID_vipSupported, entity.getVipSupported(),
                __ID_csLevel, entity.getCsLevel(),
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);

        // Writing the id back means a later put of the same object updates its row instead of
        // adding another.
        entity.id = __assignedId;
        return __assignedId;
    }

    @Internal
    public static final class Factory implements CursorFactory<CustomerServerUser> {
        /**
         * Called with an open transaction and a native cursor handle. It wraps them in a new
         * cursor for this entity.
         */
        @Override
        public Cursor<CustomerServerUser> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CustomerServerUserCursor(tx, cursor, boxStore);
        }
    }
}
