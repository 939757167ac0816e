/*
 * Turns action data JSON into model objects with fastjson. deserializeBody parses a string into a
 * given class; the ObjectDeserializer methods plug into fastjson's parser for custom field
 * decoding.
 */
package com.welrerio.im.akc.db.protocol.action;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.lang.reflect.Type;

public class Deserializer implements ObjectDeserializer {
    /**
     * 拆解Action中的data，得到对应的业务定义模型
     */
    public static <T> T deserializeBody(Class<T> clazz, String data) {
        // Null class or null or empty data returns null without calling fastjson.
        if (clazz == null || TextUtils.isEmpty(data)) return null;

        return JSON.parseObject(data, clazz);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T deserialze(DefaultJSONParser parser, Type type,
                            Object fieldName) {
        // Whatever the generic parse yields is returned; the cast to T is unchecked, so a type
        // mismatch shows up only where the caller uses the value.
        Object t = parser.parse();
        if (t == null) return null;
        Object object = parser.getContext().object;
        String dataString = parser.getInput();
        JSONObject object1 = JSON.parseObject(dataString);
        // getIntValue yields 0 for a missing key; -1 appears only when the whole input parses to
        // null.
        int businessID = object1 != null ? object1.getIntValue("businessID") : -1;

        return (T) t;
    }

    @Override
    public int getFastMatchToken() {
        // Tells fastjson that values for this deserializer are expected to start with '{'.
        return JSONToken.LBRACE;
    }
}
