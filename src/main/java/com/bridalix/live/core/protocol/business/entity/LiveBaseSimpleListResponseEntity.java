package com.bridalix.live.core.protocol.business.entity;

import androidx.annotation.Keep;

import java.util.List;

/**
 * A response whose data is one plain list.
 */
@Keep
public class LiveBaseSimpleListResponseEntity<T> {
    public List<T> list;

    public List<T> getList() {
        return list;
    }
}
