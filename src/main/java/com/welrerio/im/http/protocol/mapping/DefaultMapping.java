/*
 * Passes a successful response's payload through unchanged, replacing a null payload with a shared
 * placeholder Object.
 */
package com.welrerio.im.http.protocol.mapping;

public class DefaultMapping extends ResponseMapping<Object, Object> {
    private final static Object EMPTY_OBJECT = new Object();

    @Override
    public Object convert(Object o) {
        if (o == null) {
            return EMPTY_OBJECT;
        }
        return o;
    }
}
