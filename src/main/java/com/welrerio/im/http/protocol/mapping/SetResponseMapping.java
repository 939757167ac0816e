/*
 * Passes a set payload through, replacing a null payload with a fresh empty HashSet each time.
 */
package com.welrerio.im.http.protocol.mapping;

import java.util.HashSet;
import java.util.Set;

public class SetResponseMapping<E> extends SimpleResponseMapping<Set<E>> {
    @Override
    public Set<E> convert(Set<E> e) {
        if (e == null) {
            return new HashSet<>(0);
        }
        return e;
    }
}
