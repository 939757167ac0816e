/*
 * Parses color. On any exception, such as null or malformed text, it parses defaultColor instead,
 * and a failure there propagates to the caller.
 */
package com.bridalix.arch.utils;

import android.graphics.Color;

public final class ColorUtils {
    public static int parseColorOrDefault(String color, String defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.parseColor(defaultColor);
        }
    }
}
