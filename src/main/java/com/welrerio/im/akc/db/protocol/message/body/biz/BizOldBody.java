/*
 * Contact-a-human request payload. The sample body is empty, so robotSessionId may be absent, and
 * the description is the fixed contact-human text.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 联系人工消息体
 * <p>
 * ```
 * //联系人工
 * {}
 * ```
 */
@Keep
public class BizOldBody implements IBizBody, Serializable {
    public static final Type BIZ_TYPE = new TypeReference<CustomBody<BizOldBody>>(){}.getType();

    public String robotSessionId;

    @Override
    public String getDescription() {
        return "联系人工";
    }
}
