/*
 * Declares customer-service user lookups by id or by group, and an insert-or-update of one user.
 */
package com.welrerio.im.akc.db.protocol;

import com.welrerio.im.akc.db.protocol.model.MCsUser;

import java.util.List;

public interface IDBCsUserService extends IRouterService {

    MCsUser queryCustomerServiceUser(String csId);

    List<MCsUser> queryCustomerServiceUserByGroup(String csGroup);

    void saveOrUpdateCustomerServiceUser(MCsUser csUser);
}
