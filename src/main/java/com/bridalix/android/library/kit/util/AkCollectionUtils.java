/*
 * Emptiness checks for collections that also accept null, where isEmpty simply delegates to
 * isCollectionEmpty.
 */
package com.bridalix.android.library.kit.util;

import java.util.Collection;

/**
 * 集合类工具类
 */
public class AkCollectionUtils {

    public static boolean isCollectionEmpty(Collection<?> collection) {
        // The null test runs first, so a null argument returns true instead of reaching isEmpty().
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isCollectionEmpty(collection);
    }
}
