/*
 * Body for a size-change action, identifying the order through a single two-level order number
 * field.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

@Keep
public class ModifySizeBody implements IBody {

    /*
     * 订单编号
     */
    public String twoOrderNo;

    @Override
    public String getDescription() {
        return "";
    }
}
