package com.welrerio.im.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

public final class GsonUtil {

    private final static Gson gson = new GsonBuilder().create();

    /**
     * json 转对象
     *
     * @param jsonStr  json string
     * @param classOfT Class<T> Type of the T class
     * @param <T>      T class
     * @return new Class Type T class instance
     * @throws JsonSyntaxException if json is not a valid representation for an object of type
     */
    public static <T> T toClass(String jsonStr, Class<T> classOfT) {
        // Both null and "" give null rather than an exception. Malformed JSON still throws from
        // Gson.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return gson.fromJson(jsonStr, classOfT);
    }

    /**
     * json 转 map
     *
     * @param jsonStr json string
     * @return Map instance
     */
    public static Map toMap(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return new HashMap<String, Object>(0);
        }
        // Gson fills an untyped Map with its own map type and reads every JSON number as a Double,
        // so "1" comes back as 1.0.
        return gson.fromJson(jsonStr, Map.class);
    }

    /**
     * Map to JSON
     *
     * @param map Map instance
     * @return JSON String
     */
    public static String toString(Map map) {
        // A null map gives an empty string, not the JSON literal "null".
        if (map == null) {
            return "";
        }
        return gson.toJson(map);
    }
}
