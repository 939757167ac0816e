/*
 * Final utility class whose constructor throws UnsupportedOperationException, so every attempt to
 * instantiate it fails.
 */
package com.github.galnobex.utils;

public final class RegexUtil {
    /**
     * You can't instantiate me...
     */
    public RegexUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

}
