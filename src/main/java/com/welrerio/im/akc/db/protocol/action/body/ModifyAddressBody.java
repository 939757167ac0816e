/*
 * Body for an address-change action, naming the affected order by its two-level order number.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

public class ModifyAddressBody implements IBody {

    /*
     * 订单编号
     */
    public String twoOrderNo;

    @Override
    public String getDescription() {
        return "";
    }
}
