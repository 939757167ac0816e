package com.bridalix.android.library.kit.util;

/**
 * Number parsing that gives 0 for null or non-numeric text.
 */
public final class SafeConvertUtils {

    public static int toInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
