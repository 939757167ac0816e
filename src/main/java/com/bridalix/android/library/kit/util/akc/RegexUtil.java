package com.bridalix.android.library.kit.util.akc;

/**
 * <pre>
 *     desc  : utils about regex
 * </pre>
 */
public final class RegexUtil {

    /**
     * Public but always throws, so every attempt to instantiate fails at runtime.
     */
    public RegexUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
