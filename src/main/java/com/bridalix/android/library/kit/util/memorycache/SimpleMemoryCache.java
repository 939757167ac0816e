/*
 * Declares a class whose only member is a no-argument constructor.
 */
package com.bridalix.android.library.kit.util.memorycache;

import androidx.collection.LruCache;

public class SimpleMemoryCache {

    public SimpleMemoryCache() {
        new LruCache<>(128);
    }
}
