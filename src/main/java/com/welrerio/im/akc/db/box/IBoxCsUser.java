/*
 * Declares customer-service user storage: one record looked up by a groupId, a list looked up by a
 * userId, and a single-record save or update.
 */
package com.welrerio.im.akc.db.box;

import com.welrerio.im.akc.db.entity.CustomerServerUser;

import java.util.List;

public interface IBoxCsUser<T extends CustomerServerUser> extends IBox {
    CustomerServerUser queryCustomerServiceUser(String groupId);

    List<CustomerServerUser> queryCustomerServiceUserByGroup(String userId);

    void saveOrUpdateCustomerServiceUser(CustomerServerUser customerServiceUser);
}
