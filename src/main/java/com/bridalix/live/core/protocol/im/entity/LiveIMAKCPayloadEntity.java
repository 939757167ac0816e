/*
 * IM payload whose body and ext may arrive either as strings or as parsed objects, with helpers
 * that read both back as text.
 */
package com.bridalix.live.core.protocol.im.entity;

import androidx.annotation.Keep;

import com.bridalix.android.library.kit.util.JSON;

/**
 * 有特殊处理的是body，需要自己使用时转换成预期的类型
 */
@Keep
public class LiveIMAKCPayloadEntity {

    public int type;
    public String messageId;

    public Object body;
    /**
     * Returns body unchanged when it is already a String, so existing JSON text is not wrapped in
     * quotes again; otherwise serializes body to JSON.
     */
    public String _getBodyString() {
        if (body instanceof String) {
            return (String) body;
        }
        return JSON.toJson(body);
    }


    /**
     * 商品信息json
     * ext数据为json字符串，uiext商品上架时、下架时使用
     */
    public Object ext;
    /**
     * Applies the same rule to ext: it is returned as-is if it is a String, otherwise it is
     * serialized to JSON.
     */
    public String _getExtString() {
        if (ext instanceof String) {
            return (String) ext;
        }
        return JSON.toJson(ext);
    }
}
