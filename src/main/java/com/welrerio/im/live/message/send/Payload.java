/*
 * Outgoing message envelope for fastjson, with a type, a message id, an ext string and a body map.
 */
package com.welrerio.im.live.message.send;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.UUID;

@Keep
public class Payload {
    public int type;
    /**
     * Each new instance, including one built by fastjson through the default constructor, starts
     * with a fresh random UUID.
     */
    public String messageId = UUID.randomUUID().toString();
    private String ext;
    private Map<String, Object> body;

    public Map<String, Object> getBody() {
        return body;
    }

    public void setBody(Body body) {
        // Takes a snapshot: a later setContent on the same Body is not seen, and a null body
        // throws NullPointerException.
        this.body = body.toMap();
    }

    public void setBody(Map<String, Object> body) {
        this.body = body;
    }

    /**
     * Round-trips the map through JSON text, so each call returns a new typed object.
     */
    public <T> T getBody(Class<T> clazz) {
        return JSON.parseObject(JSON.toJSONString(body), clazz);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }

    /**
     * An argument whose static type is String binds to the String overload and is stored raw; a
     * String passed as Object is quoted, so hi becomes "hi".
     */
    public void setExt(Object ext) {
        this.ext = JSON.toJSONString(ext);
    }

    public static Payload fromJson(String json) {
        Payload payload = JSON.parseObject(json, Payload.class);
        // Replaces a null or empty id that came from the JSON; if json parses to null, this line
        // throws.
        if (TextUtils.isEmpty(payload.messageId)) {
            payload.messageId = UUID.randomUUID().toString();
        }
        return payload;
    }
}
