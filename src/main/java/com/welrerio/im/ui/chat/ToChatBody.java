/*
 * A serializable event that pairs an integer type with a generic payload; fastjson writes the type
 * before the body and reads the body through MessageDeserializer.
 */
package com.welrerio.im.ui.chat;

import com.welrerio.im.akc.db.protocol.message.MessageDeserializer;
import com.welrerio.im.basic.protocol.IEvent;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ToChatBody<T> implements Serializable, IEvent {

    @JSONField(ordinal = 1, name = "type")
    public int type;

    @JSONField(ordinal = 2, deserializeUsing = MessageDeserializer.class)
    public T body;

    public T getBody() {
        return body;
    }

    public int getType() {
        return type;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setType(int type) {
        this.type = type;
    }
}
