/*
 * Contract for typed business payloads: one display description, kept out of fastjson
 * serialization.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public interface IBizBody extends Serializable {
    @JSONField(serialize = false, deserialize = false)
    String getDescription();
}
