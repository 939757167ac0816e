/*
 * Observer for HttpResponse streams. Each emitted response goes to onResponse with its payload
 * when checkResponse finds no error and isSuccess holds. Otherwise it is reported through onError,
 * either as the checked error or as an IMException built from the response's code and message.
 */
package com.welrerio.im.http.protocol.observer;

import com.welrerio.im.basic.protocol.IMException;
import com.welrerio.im.http.protocol.HttpResponse;
import com.welrerio.im.http.protocol.ResponseError;

public abstract class IMHttpObserver<T> extends IMSimpleObserver<HttpResponse<T>> {

    public abstract void onResponse(T data);

    @Override
    public void onNext(HttpResponse<T> t) {
        IMException responseError = ResponseError.checkResponse(t);
        if (responseError == null) {
            T payload = t.getData();
            if (t.isSuccess()) {
                onResponse(payload);
                return;
            }
            responseError = new IMException(t.getCode(), t.getMessage());
        }

        onError(responseError);
    }
}
