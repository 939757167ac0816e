/*
 * Typed custom-message envelope: bizType from the parent plus a generic payload. When the payload
 * implements IBizBody, its own description is used.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class CustomBody<T> extends CustomSimpleBody {

    /**
     * Read from either bizBody or bizBodyVO in JSON and written as bizBody.
     */
    @JSONField(alternateNames = "bizBodyVO", name = "bizBody")
    public T bizBody;

    public CustomBody() {
    }

    public CustomBody(int bizType, T bizBody) {
        super(bizType);
        this.bizBody = bizBody;
    }

    @Override
    @JSONField(deserialize = false, serialize = false)
    public String getDescription() {

        if(bizBody instanceof IBizBody){
            return ((IBizBody) bizBody).getDescription();
        }
        return super.getDescription();
    }
}
