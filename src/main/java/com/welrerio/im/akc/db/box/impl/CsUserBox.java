/*
 * Stores and looks up customer-service user records in the ObjectBox box that the IMBox base
 * provides, with akid as the key. Each lookup builds a fresh query.
 * saveOrUpdateCustomerServiceUser calls queryCustomerServiceUser so that an unsaved record with a
 * known akid overwrites the stored row instead of adding a second one.
 */
package com.welrerio.im.akc.db.box.impl;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.box.IBoxCsUser;
import com.welrerio.im.akc.db.box.IMBox;
import com.welrerio.im.akc.db.entity.CustomerServerUser;
import com.welrerio.im.akc.db.entity.CustomerServerUser_;

import io.objectbox.query.QueryBuilder;

import java.util.List;

public class CsUserBox extends IMBox<CustomerServerUser> implements IBoxCsUser<CustomerServerUser> {
    /**
     * Guards the lookup-then-put in saveOrUpdateCustomerServiceUser, so two threads saving the
     * same new akid cannot both miss the lookup and insert two rows.
     */
    private final Object customerUserLock = new Object();

    public CsUserBox(final DBService dbService) {
        super(dbService, CustomerServerUser.class);
    }

    public static IBoxCsUser create(final DBService dbService) {
        return IMBox.createProxy(IBoxCsUser.class, new CsUserBox(dbService));
    }

    @Override
    public String getName() {
        return "CustomerServerUserBox";
    }

    @Override
    public CustomerServerUser queryCustomerServiceUser(String akid) {
        QueryBuilder<CustomerServerUser> builder = getBox().query();
        builder.equal(CustomerServerUser_.akid, akid);
        // findFirst returns null when no row has this akid, and the save path treats that as a new
        // record.
        return builder.build().findFirst();
    }

    @Override
    public List<CustomerServerUser> queryCustomerServiceUserByGroup(String groupId) {
        QueryBuilder<CustomerServerUser> builder = getBox().query();
        builder.equal(CustomerServerUser_.csGroupId, groupId);
        return builder.build().find();
    }


    @Override
    public void saveOrUpdateCustomerServiceUser(CustomerServerUser customerServiceUser) {
        // A nonzero id already names a row, so put updates that row directly without taking the
        // lock.
        if (customerServiceUser.getId() != 0) {
            getBox().put(customerServiceUser);
        } else {
            synchronized (customerUserLock) {
                CustomerServerUser customerUser = queryCustomerServiceUser(customerServiceUser.getAkid());
                if (null != customerUser) {
                    customerServiceUser.setId(customerUser.getId());
                }
                getBox().put(customerServiceUser);
            }
        }
    }
}
