/*
 * Retrofit converter factory whose inner converters turn outgoing values into RequestBody objects
 * and read incoming bodies into typed objects. Requests are serialized to JSON with Gson and
 * logged, except Strings, which pass through unchanged; responses are parsed through a Gson
 * TypeAdapter. The public fields of each converter must be set before convert is called, since
 * convert reads them directly.
 */
package com.github.galnobex.net.retrofit.adapter;

import com.github.galnobex.utils.kt.LoggerKt;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class AaiKuCunGsonConverterFactory extends Converter.Factory{

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeToken.get(type);
        throw null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken.get(type);
        throw null;
    }


    public final class GsonRequestBodyConverter<T> implements Converter {
        /**
         * Content type stamped on every body this converter creates.
         */
        public MediaType mediaType;
        public Gson gson;

        @Override
        public Object convert(Object value) throws IOException {
            // A String is sent as raw text, not JSON-encoded, so "abc" becomes abc instead of
            // "\"abc\"".
            if (value instanceof String) {
                RequestBody body = RequestBody.create(mediaType, (String) value);
                LoggerKt.i("request convert: [" + value + "]");
                return body;
            } else {
                final String body = gson.toJson(value);
                // When toJson yields null, convert returns null instead of an empty body.
                if (body != null) {
                    LoggerKt.i("request convert: [" + body + "]");
                    return RequestBody.create(mediaType, body);
                }
                return null;
            }
        }
    }


    public final class GsonResponseBodyConverter<T> implements Converter {
        public Gson gson;
        public TypeAdapter<T> adapter;

        @Override
        public Object convert(Object object) throws IOException {
            ResponseBody value = (ResponseBody) object;
            // Reads characters through Gson's own reader, so the Gson instance's leniency settings
            // apply to parsing.
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                return adapter.read(jsonReader);
            } finally {
                value.close();
            }

        }
    }
}
