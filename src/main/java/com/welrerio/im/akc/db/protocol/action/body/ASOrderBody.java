/*
 * Payload body for an order-status action. It holds the order number, a status code and its
 * display title as public fields, and its description is empty.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

public class ASOrderBody implements IBody {

    /*
     * 订单状态
     */
    public String type;

    /*
     * 订单编号
     */
    public String twoOrderNo;

    /*
     * 订单状态(中文)
     */
    public String title;

    @Override
    public String getDescription() {
        return "";
    }
}
