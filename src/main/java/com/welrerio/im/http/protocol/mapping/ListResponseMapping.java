/*
 * Passes a list payload through, replacing a null payload with a fresh empty ArrayList each time.
 */
package com.welrerio.im.http.protocol.mapping;

import java.util.ArrayList;
import java.util.List;

public class ListResponseMapping<E> extends SimpleResponseMapping<List<E>> {
    @Override
    public List<E> convert(List<E> e) {
        if (e == null) {
            return new ArrayList<E>(0);
        }
        return e;
    }
}
