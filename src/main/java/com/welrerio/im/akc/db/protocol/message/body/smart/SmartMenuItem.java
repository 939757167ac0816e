/*
 * Single menu entry as a SmartBody that is also serializable and a biz body; its description is
 * its text.
 */
package com.welrerio.im.akc.db.protocol.message.body.smart;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.CustomBody;
import com.welrerio.im.akc.db.protocol.message.body.biz.IBizBody;
import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.lang.reflect.Type;

@Keep
public class SmartMenuItem extends SmartBody implements Serializable, IBody, IBizBody {
    /**
     * The anonymous TypeReference subclass keeps CustomBody<SmartMenuItem> as a runtime Type that
     * fastjson can use.
     */
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<SmartMenuItem>>() {
    }.getType();
    public String text;

    @Override
    public String getDescription() {
        return text;
    }
}
