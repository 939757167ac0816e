/*
 * Untyped custom-message envelope that holds only the business type code. The code is read from
 * the JSON key bizType or type and written as bizType.
 */
package com.welrerio.im.akc.db.protocol.message.body.biz;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.annotations.BizType;
import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

@Keep
public class CustomSimpleBody implements Serializable, IBody {

    /**
     * ```
     * //公共
     * bizType: 2
     * bizBody: {}
     * //订单详情
     * {
     * "bizType": 24,
     * "bizBody": {
     * "twoOrderNo":10521
     * }
     * }
     * ```
     */

    @JSONField(alternateNames = "type", name = "bizType")
    @BizType
    public int bizType;

    public CustomSimpleBody() {
    }

    public CustomSimpleBody(int bizType) {
        this.bizType = bizType;
    }

    @Override
    public String getDescription() {
        // Generic fallback text with the code in parentheses, so bizType 24 gives 自定义消息(24).
        // CustomBody replaces it when its payload can describe itself.
        StringBuilder buf = new StringBuilder();
        buf.append("自定义消息").append("(").append(bizType).append(")");
        return buf.toString();
    }
}
