/*
 * Supplies a shared Gson instance and a runtime List type for a given element class.
 * BaseDiffAdapter uses the two together to deep-copy its item lists by writing them to JSON and
 * reading them back.
 */
package com.cyvarel.android.library.style.view.recycler.basediff;

import androidx.annotation.NonNull;

import net.valnelor.serializers.DoubleSerializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JSON {
    /**
     * Shared instance: Double values go through DoubleSerializer, and characters such as < and &
     * are written unescaped.
     */
    public final static Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, DoubleSerializer.INSTANCE).disableHtmlEscaping().create();

    static {
        new JsonParser();
    }

    /**
     * Describes List of elementClass at runtime, which Gson needs because generic type arguments
     * are erased. The owner type is null because List is a top-level type.
     */
    public static class ListParameterizedTypeImpl<T> implements ParameterizedType {
        public Class<?> elementClass;

        public ListParameterizedTypeImpl(Class<T> elementClass) {
            this.elementClass = elementClass;
        }

        @NonNull
        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{elementClass};
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @NonNull
        @Override
        public Type getRawType() {
            return List.class;
        }


    }
}
