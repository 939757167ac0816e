package com.welrerio.log.report.net;

import io.reactivex.functions.Function;

/**
 * Unwraps a BaseResponse: its data on success, else an error with the server's message.
 */
public class ResponseMapping<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(BaseResponse<T> response) throws Exception {
        if (!response.isSuccess()) {
            throw new IllegalStateException("code " + response.code + ": " + response.message);
        }
        if (response.data == null) {
            throw new IllegalStateException("code " + response.code + ": no data");
        }
        return response.data;
    }
}
