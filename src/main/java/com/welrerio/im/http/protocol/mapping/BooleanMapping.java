/*
 * Turns a successful HTTP response's Boolean payload into its value, treating a missing payload as
 * true.
 */
package com.welrerio.im.http.protocol.mapping;

public class BooleanMapping extends SimpleResponseMapping<Boolean> {
    public static final BooleanMapping INSTANCE = new BooleanMapping();

    @Override
    public Boolean convert(Boolean aBoolean) {
        if (aBoolean == null) {
            return true;
        }
        return aBoolean;
    }
}
