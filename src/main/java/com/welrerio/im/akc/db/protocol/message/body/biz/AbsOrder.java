package com.welrerio.im.akc.db.protocol.message.body.biz;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Base of the order cards that carry no operate hint.
 */
public abstract class AbsOrder implements IOrder, Serializable {

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getOperateDisableHints() {
        return null;
    }
}
