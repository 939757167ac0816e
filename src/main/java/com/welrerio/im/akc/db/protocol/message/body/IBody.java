/*
 * Common type of the message bodies here: each one exposes a description, which fastjson neither
 * writes nor reads.
 */
package com.welrerio.im.akc.db.protocol.message.body;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 消息体的统一标识
 */
public interface IBody extends Serializable {

    @JSONField(deserialize = false, serialize = false)
    String getDescription();
}
