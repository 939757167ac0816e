/*
 * Identity mapping for responses whose payload type is also the result type.
 */
package com.welrerio.im.http.protocol.mapping;

import androidx.annotation.Nullable;

public class SimpleResponseMapping<T> extends ResponseMapping<T, T> {
    @Override
    public T convert(@Nullable T t) {
        return t;
    }
}
