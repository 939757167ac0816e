/*
 * Gson serializer for Double, used through its shared instance.
 */
package net.valnelor.serializers;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.bridalix.android.library.kit.util.JSON;

import java.lang.reflect.Type;

/**
 * 整数值的Double按Long输出，避免转为科学计数法。
 */
public final class DoubleSerializer implements JsonSerializer<Double> {

    public static final DoubleSerializer INSTANCE = new DoubleSerializer();

    @Override
    public final JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        Gson gson = JSON.GSON;
        // The long is widened back to double for the comparison: 3.0 is written as 3, 2.5 stays
        // 2.5, and NaN never equals anything, so it stays a double.
        if(src == src.longValue())
            return new JsonPrimitive(src.longValue());
        else
            return new JsonPrimitive(src);
    }
}
