/*
 * Implements the cs user service on the cs user box from DBService, converting an MCsUser model to
 * an entity on save and entities back to models on queries by group id or cs id. Only the save
 * checks its input, returning on null; the queries forward ids as given.
 */
package com.welrerio.im.akc.db.routing;

import com.welrerio.im.akc.db.DBService;
import com.welrerio.im.akc.db.entity.Convert;
import com.welrerio.im.akc.db.protocol.IDBCsUserService;
import com.welrerio.im.akc.db.protocol.model.MCsUser;

import java.util.List;

public class DBCsUserServiceImpl implements IDBCsUserService {

    public DBService dbService;

    public DBCsUserServiceImpl(DBService db) {
        dbService = db;
    }

    @Override
    public void saveOrUpdateCustomerServiceUser(MCsUser customerServiceUsers) {
        if (customerServiceUsers == null) {
            return;
        }
        dbService.getBoxCsUser().saveOrUpdateCustomerServiceUser(Convert.convertCsUser(customerServiceUsers));
    }

    @Override
    public List<MCsUser> queryCustomerServiceUserByGroup(String csGroupId) {
        return Convert.convertMCsUser(dbService.getBoxCsUser().queryCustomerServiceUserByGroup(csGroupId));
    }

    @Override
    public MCsUser queryCustomerServiceUser(String csId) {
        return Convert.convertMCsUser(dbService.getBoxCsUser().queryCustomerServiceUser(csId));
    }
}
