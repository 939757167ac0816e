/*
 * Turns the raw body value of a message into a typed body object while fastjson parses it. It
 * reads the top-level "type" field of the whole input, asks MessageFactory.getBodyClass for the
 * class registered under it, and converts the body only when the object being filled is an
 * MChatMessage. In every other case the parsed value passes through unchanged. deserializeBody is
 * the static helper used for bodies that arrive as JSON strings.
 */
package com.welrerio.im.akc.db.protocol.message;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.welrerio.im.akc.db.protocol.message.body.IBody;
import com.welrerio.im.akc.db.protocol.model.MChatMessage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

/**
 * 消息体中的body反序列化
 * <p>
 */
@Keep
public class MessageDeserializer implements ObjectDeserializer {

    private static final String TAG = "_MessageDeserializer";

    /**
     * Returns null for a null class, a null or empty body, or a body fastjson cannot parse into
     * the class; parse errors are logged, not thrown.
     */
    public static <T> T deserializeBody(Class<T> clazz, String body) {
        if (clazz == null || TextUtils.isEmpty(body)) {
            return null;
        } else {
            try {
                return JSON.parseObject(body, clazz);
            } catch (JSONException e) {
                Log.e(TAG, "deserializeBody", e);

            }
        }
        return null;
    }

    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName) {
        // Consumes this field's value from the stream; a null body returns early, before the more
        // costly parse of the whole input.
        Object body = parser.parse();

        if (body == null) {
            return null;
        }

        // The object fastjson is filling when it reaches this field, used below to limit
        // conversion to MChatMessage owners.
        Object obj = parser.getContext().object;
        Class<? extends IBody> bodyClass = null;
        // 根据整段输入中的type字段确定body的类型
        JSONObject bodyJsonObject = JSON.parseObject(parser.getInput());
        if (bodyJsonObject != null) {
            // getIntValue yields 0 when "type" is absent, so such input picks whatever class is
            // registered under 0.
            bodyClass = MessageFactory.getBodyClass(bodyJsonObject.getIntValue("type"));
        }

        if (bodyClass == null) {
            // With no class registered for the type, the caller gets the generic parsed value (for
            // example a fastjson JSONObject or a String).
            return (T) body;
        }

        if (obj instanceof MChatMessage) {
            if (body instanceof JSONObject) {
                // An inline JSON object body is converted directly to the registered class.
                return (T) ((JSONObject) body).toJavaObject(bodyClass);
            } else if (body instanceof String) {
                // A body sent as a JSON string is parsed a second time; if that fails the result
                // is null, not the original string.
                return (T) deserializeBody(bodyClass, (String) body);
            }
        }
        return (T) body;
    }

    @Override
    public int getFastMatchToken() {
        return 12;
    }

}
