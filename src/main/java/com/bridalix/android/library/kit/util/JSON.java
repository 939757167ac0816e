/*
 * Builds one Gson when the class loads and sends every parse and write through it, so all callers
 * share the same Double handling and escaping.
 */
package com.bridalix.android.library.kit.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.valnelor.serializers.DoubleSerializer;

import java.lang.reflect.Type;

/**
 * The app's Gson: whole Doubles are written without a fraction (DoubleSerializer), HTML characters
 * unescaped.
 */
public final class JSON {

    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Double.class, DoubleSerializer.INSTANCE)
            .disableHtmlEscaping()
            .create();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Type overload for generic targets such as a list of beans, where a Class would lose the
     * element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
