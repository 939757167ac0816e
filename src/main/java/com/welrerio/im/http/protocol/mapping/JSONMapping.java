/*
 * Passes a successful response's fastjson object through, substituting one shared empty JSONObject
 * for a null payload, so convert never returns null.
 */
package com.welrerio.im.http.protocol.mapping;

import com.alibaba.fastjson.JSONObject;

public class JSONMapping extends SimpleResponseMapping<JSONObject> {
    private static final JSONObject EMPTY_JSON = new JSONObject(0);
    public static JSONMapping INSTANCE = new JSONMapping();

    @Override
    public JSONObject convert(JSONObject jsonObject) {
        if (jsonObject == null) {
            return EMPTY_JSON;
        }
        return jsonObject;
    }
}
