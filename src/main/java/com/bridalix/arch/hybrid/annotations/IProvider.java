/*
 * Implementers add JSProviderInfo entries to the String-keyed map they are passed.
 */
package com.bridalix.arch.hybrid.annotations;

import androidx.collection.ArrayMap;

public interface IProvider {
    void register(final ArrayMap<String, JSProviderInfo> map);
}
