/*
 * Base RxJava function that unwraps an HttpResponse. ResponseError.checkResponse may first turn
 * the response into an IMException, which is thrown. Next, a response whose isSuccess is false is
 * rejected with its own code and message. Only then does the payload, possibly null, go to the
 * subclass's convert.
 */
package com.welrerio.im.http.protocol.mapping;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.http.protocol.ResponseError;

import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Function;

public abstract class ResponseMapping<R, T> implements Function<HttpResponse<R>, T> {
    @Override
    @Nullable
    public T apply(HttpResponse<R> response) throws Exception {
        IMException responseError = ResponseError.checkResponse(response);
        if (responseError != null) {
            IMLogger.i("ResponseMapping", "responseError ");
            throw responseError;
        }
        R payload = response.getData();
        if (!response.isSuccess()) {
            // Only whether the payload was null is logged; the thrown exception carries the
            // server's code and message.
            IMLogger.i("ResponseMapping", "payload is null " + (payload == null));
            throw new IMException(response.getCode(), response.getMessage());
        }
        return convert(payload);
    }

    public abstract T convert(@Nullable R r);
}
