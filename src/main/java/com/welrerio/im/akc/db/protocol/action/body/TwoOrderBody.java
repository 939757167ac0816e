/*
 * Body for a two-level order action with a single orderSource string and an empty description.
 */
package com.welrerio.im.akc.db.protocol.action.body;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;

@Keep
public class TwoOrderBody implements IBody {


    /*
     *订单来源类型+单号
     */
    public String orderSource;


    @Override
    public String getDescription() {
        return "";
    }
}
